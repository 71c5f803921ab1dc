/*
 * Builds the activity's Compose screen as a chain of nested content lambdas. All of them share one
 * activity reference, and classId picks which layer each one draws. Step 0 wraps everything in
 * AppTheme.ThemedContent. Step 1 passes A1_2.a a value read from the composer, and step 2 gives
 * s1_2.a a step-3 lambda plus ContentLambda(activity, 15). Any other id draws the top bar. Each
 * step creates the next step's instance itself, and every branch returns Unit.
 */
package app.galrezo;

import kotlin.Unit;

import U.A1_2;
import U.L_2;
import U.N_2;
import U.s1_2;

import app.callbacks.ContentLambda;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;
import app.payment4.PaymentUtils;
import app.ticket.model.TicketItem;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoRCEActivity;

import functions.Function2;

/**
 * Lambda para as funções @Composable da Activity
 */
public final class GalrezoComposeLambda implements Function2 {
    /**
     * Picks the layer drawn in invoke: 0, 1 and 2 are wrapper layers, and any other value draws
     * the top bar.
     */
    public final int classId;
    public final GalrezoRCEActivity activity;

    public GalrezoComposeLambda(GalrezoRCEActivity galrezoRCEActivity, int i) {
        this.classId = i;
        this.activity = galrezoRCEActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        final GalrezoRCEActivity galrezoRCEActivity = this.activity;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The second argument is a flag word. z8 is true unless its low two bits equal 2,
                // and bit 0 goes to N alongside it: flags 2 give false and 0, while flags 3 give
                // true and 1. When N returns false, the branch calls Q instead of emitting
                // content.
                boolean z8 = (iIntValue & 3) != 2;
                int changed = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.N(changed, z8)) {
                    AppTheme.ThemedContent(false, false, B0.g_2.T(167220471, new GalrezoComposeLambda(galrezoRCEActivity, 1), composerImpl), composerImpl, 384);
                } else {
                    composerImpl.Q();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                boolean z9 = (iIntValue2 & 3) != 2;
                int changed2 = iIntValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.N(changed2, z9)) {
                    A1_2.a(androidx.compose.foundation.layout.c_2.c, null, ((L_2) composerImpl2.k(N_2.a)).n, 0L, 0.0f, 0.0f, B0.g_2.T(851430716, new GalrezoComposeLambda(galrezoRCEActivity, 2), composerImpl2), composerImpl2, 12582918, 122);
                } else {
                    composerImpl2.Q();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                boolean z10 = (iIntValue3 & 3) != 2;
                int changed3 = iIntValue3 & 1;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.N(changed3, z10)) {
                    s1_2.a(null, B0.g_2.T(-1674602240, new GalrezoComposeLambda(galrezoRCEActivity, 3), composerImpl3), null, null, null, 0, 0L, 0L, null, B0.g_2.T(651752203, new ContentLambda(galrezoRCEActivity, 15), composerImpl3), composerImpl3, 805306416, 509);
                } else {
                    composerImpl3.Q();
                }
                break;
            default:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                boolean z11 = (iIntValue4 & 3) != 2;
                int changed4 = iIntValue4 & 1;
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.N(changed4, z11)) {
                    // The title text comes from a string resource. The amount is divided by 100.0
                    // before formatting, so an amount of 1250 is formatted from 12.5, and the euro
                    // sign is appended after it.
                    String title = galrezoRCEActivity.getResources().getString(2132018089);
                    TicketItem ticketItem = galrezoRCEActivity.ticketItem;
                    // With no ticket item the conditional yields null, which string concatenation
                    // writes as the text null between the title and the euro sign.
                    galrezoRCEActivity.TopBar(title + " " + (ticketItem != null ? PaymentUtils.formatAmount(ticketItem.getAmount() / 100.0d) : null) + "€", composerImpl4, 0);
                } else {
                    composerImpl4.Q();
                }
                break;
        }
        return unit;
    }
}
