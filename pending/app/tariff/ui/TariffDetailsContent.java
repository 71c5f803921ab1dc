/*
 * Composes a tariff details block from 23 immutable values fixed at construction. When the
 * composer does not skip, i opens one layout node with a background modifier and a measure policy,
 * and stores the policy, the local map, the key hash and the modifier into that node. It then
 * emits the child sections in a fixed order: LabeledIconCard, TariffScreens.showThreeLines,
 * showTitleAndSubtitle, a CoroutineRunner.render, showTariffPriceCard, showSectionHeader and
 * showUppercaseTitle. It closes the node with q(true). When the composer skips, only Q() is called
 * and none of the children run.
 */
package app.tariff.ui;

import C.u_2;
import C.w_2;

import kotlin.Unit;

import X.C0_2;
import X.m_2;
import X.p_2;
import X.s0_2;
import X.v_2;

import app.ui.theme.ColorConstants;
import app.ui.theme.StyleConfig;

import app.ui4.LabeledIconCard;

import components.CoroutineRunner;

import ge.n_2;

import helpers.StringFormatter;

import k0.c_2;
import k0.f_2;
import k0.q_2;

import graphics.c0_2;
import graphics.d0_2;

/**
 * Every field is final and read only inside i, so changing what is shown requires building a new
 * instance.
 */
public final class TariffDetailsContent implements n_2 {
    public final boolean showHeader;
    public final String title;
    public final String subtitle;
    public final boolean showPrice;
    public final String price;
    public final String currency;
    public final String validity;
    public final StyleConfig colors;
    public final boolean showBadge;
    public final boolean enabled;
    public final String description;
    public final String footer;
    public final boolean showFooter;
    public final String ticketName;
    public final String ticketCode;
    public final boolean showCode;
    public final boolean showDetails;
    public final boolean showLink;
    public final boolean showInfo;
    public final String note;
    public final boolean showNote;
    public final String link;
    public final boolean showLinkIcon;

    /**
     * The booleans and strings are only forwarded, grouped per child call. For example, showPrice,
     * price, currency, validity, colors, showBadge and enabled all go to showThreeLines, so
     * reordering parameters here means reordering them at each call.
     */
    public TariffDetailsContent(boolean showHeader, String title, String subtitle, boolean showPrice, String price, String currency, String validity, StyleConfig colors, boolean showBadge, boolean enabled, String description, String footer, boolean showFooter, String ticketName, String ticketCode, boolean showCode, boolean showDetails, boolean showLink, boolean showInfo, String note, boolean showNote, String link, boolean showLinkIcon) {
        this.showHeader = showHeader;
        this.title = title;
        this.subtitle = subtitle;
        this.showPrice = showPrice;
        this.price = price;
        this.currency = currency;
        this.validity = validity;
        this.colors = colors;
        this.showBadge = showBadge;
        this.enabled = enabled;
        this.description = description;
        this.footer = footer;
        this.showFooter = showFooter;
        this.ticketName = ticketName;
        this.ticketCode = ticketCode;
        this.showCode = showCode;
        this.showDetails = showDetails;
        this.showLink = showLink;
        this.showInfo = showInfo;
        this.note = note;
        this.showNote = showNote;
        this.link = link;
        this.showLinkIcon = showLinkIcon;
    }

    @Override
    public final Object i(Object object, Object object2) {
        X.l_2 composer = (X.l_2) object;
        int changed = (Integer) object2;
        // The low two bits of changed decide whether work is needed. For example, changed 2 gives
        // false, while 0, 1 or 3 give true. Together with the low bit, this is what N receives to
        // decide between composing and skipping.
        boolean shouldExecute = (changed & 3) != 2;
        int lowBit = changed & 1;
        m_2 composerImpl = (m_2) composer;
        if (composerImpl.N(lowBit, shouldExecute)) {
            s0_2 composeLocalKey = p_2.a;
            long color = d0_2.d(4294967295L);
            c0_2 verticalAlignment = d0_2.a;
            // Wraps the base modifier k0.m_2.a with the color built above and d0_2.a. The result
            // is later resolved against the composer by q_2.c.
            k0.p_2 modifier = androidx.compose.foundation.a_2.a(k0.m_2.a, color, verticalAlignment);
            C.e_2 alignment = C.k_2.c;
            f_2.a.getClass();
            // The measure policy is built from the alignment C.k_2.c and c_2.m, and is stored into
            // the node after it is opened.
            w_2 measurePolicy = u_2.a(alignment, c_2.m, composerImpl, 0);
            // The key hash, the local map and the resolved modifier are all read before the node
            // is opened, because they are written into the new node immediately afterwards.
            int hash = composerImpl.P;
            C0_2 localMap = composerImpl.m();
            k0.p_2 composedModifier = q_2.c(composerImpl, modifier);
            J0.l_2.K.getClass();
            J0.j_2 factory = J0.k_2.b;
            // With no a on the composer, v_2.k() is called. If it returns normally, throw null
            // raises a NullPointerException, so the node is never opened.
            if (composerImpl.a == null) {
                v_2.k();
                throw null;
            }
            // Z() starts the node group. When O is true the factory is handed to l; otherwise j0
            // is called, so the factory is used only on the O path.
            composerImpl.Z();
            if (composerImpl.O) {
                composerImpl.l(factory);
            } else {
                composerImpl.j0();
            }
            v_2.o(composerImpl, J0.k_2.f, measurePolicy);
            v_2.o(composerImpl, J0.k_2.e, localMap);
            J0.i setCompositeKeyHash = J0.k_2.g;
            // The key hash is written only when O is true or the value from I() differs from hash.
            // An unchanged node therefore keeps its stored hash without another write.
            if (composerImpl.O || !he.m_2.b(composerImpl.I(), hash)) {
                StringFormatter.applyKeyHash(hash, composerImpl, hash, setCompositeKeyHash);
            }
            v_2.o(composerImpl, J0.k_2.d, composedModifier);

            // The children are emitted in call order inside the node opened above, so moving a
            // call moves its section. Each one receives the same composer and a changed value of
            // 0.
            LabeledIconCard.LabeledIcon(0, composerImpl, title, subtitle, showHeader);
            TariffScreens.showThreeLines(showPrice, price, currency, validity, colors, showBadge, enabled, composerImpl, 0);
            TariffScreens.showTitleAndSubtitle(0, composerImpl, description, footer, showFooter);

            h1.g_2 g = h1.h_2.X;
            // Placed between the subtitle section and the price card, so it is emitted in that
            // position among the children.
            CoroutineRunner.render(null, 1, ColorConstants.DEFAULT, composerImpl, 432, 1);

            TariffScreens.showTariffPriceCard(ticketName, ticketCode, showCode, showDetails, showLink, showInfo, composerImpl, 0);
            TariffScreens.showSectionHeader(note, showNote, composerImpl, 0);
            TariffScreens.showUppercaseTitle(link, showLinkIcon, composerImpl, 0);
            // Closes the node group opened by Z(). Every path that opens the node must reach this
            // call.
            composerImpl.q(true);
        } else {
            // The skip path: Q() is called without opening the node, and none of the child calls
            // run.
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }
}
