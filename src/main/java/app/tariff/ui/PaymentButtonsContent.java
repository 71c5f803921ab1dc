/*
 * Supplies three Compose content bodies that share one label string, chosen by kind. Kinds 0 and 1
 * draw the label as button text in two styles, at size 17 with a font loaded from a resource,
 * while any other kind emits a centered column card with an icon, two resource strings and the
 * label. Each body runs only when the changed flags in the third argument call for it and
 * otherwise skips to the group end. The card body builds its layout node by hand, so its create,
 * property-update and end calls must stay in order.
 */
package app.tariff.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import app.lambdas.MutableStateFactory;
import app.payment4.ComposeDp;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeBuilders;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import material.StyledText;

public final class PaymentButtonsContent implements Function3 {
    /**
     * Chooses the body in invoke; set once at construction.
     */
    public final int kind;
    public final String label;

    /**
     * The one-argument constructor defaults kind to 1, the outlined button body.
     */
    public PaymentButtonsContent(String str) {
        this.kind = 1;
        this.label = str;
    }

    public PaymentButtonsContent(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    private final Object elevatedButtonContent(RowScope rowScope, Composer composer, int i) {
        // Mask 0x11 keeps bits 0 and 4: flags 16 give 16, so shouldExecute is false and the
        // composer may skip, while flags 17 give 17 and force the body to run.
        boolean shouldExecute = (i & 0x11) != 16;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldExecute, i & 1)) {
            long textColor = ColorKt.Color(4294967295L);
            float fontSize = 17;
            FontWeight fontWeight = FontWeight.Companion.getNormal();
            // The font is wrapped in a one-member family and rebuilt on each run of the body,
            // since nothing here is remembered.
            List fonts = CollectionsKt.listOf(ThemeBuilders.font(2131296257, fontWeight));
            FontFamily fontFamily = FontFamilyKt.FontFamily(fonts);
            // Only horizontal padding is applied, so the text keeps its natural height inside the
            // row.
            Modifier modifier = ComposeDp.paddingHorizontal(Modifier.Companion, 11);
            StyledText.render(this.label, modifier, textColor, fontSize, null, fontFamily, 0L, 0, 0L, 0, false, 0, 0, null, 130992, composerImpl, 3504, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private final Object outlinedButtonContent(RowScope rowScope, Composer composer, int i) {
        boolean shouldExecute = (i & 0x11) != 16;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldExecute, i & 1)) {
            // An empty replace group is opened and closed at once; it draws nothing but still
            // occupies a group in the slot table ahead of the text.
            composerImpl.startReplaceGroup(405620599);
            composerImpl.endReplaceGroup();
            long textColor = ColorKt.Color(4283862205L);
            // Size comes through the TextStyle here, while the font size argument is left at 0 and
            // no modifier is passed.
            TextStyle textStyle = StyledText.fontSizeStyle(17);
            FontWeight fontWeight = FontWeight.Companion.getNormal();
            List fonts = CollectionsKt.listOf(ThemeBuilders.font(2131296257, fontWeight));
            FontFamily fontFamily = FontFamilyKt.FontFamily(fonts);
            StyledText.render(this.label, null, textColor, 0L, null, fontFamily, 0L, 0, 0L, 0, false, 0, 0, textStyle, 65466, composerImpl, 384, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out a Column by hand: it builds the measure policy, reads the composite key hash and
     * composition locals, and materializes the modifier, then starts a reusable node, sets its
     * properties and emits the children before endNode closes it.
     */
    private final Object paymentErrorCardContent(ColumnScope columnScope, Composer composer, int i) {
        boolean shouldExecute = (i & 0x11) != 16;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldExecute, i & 1)) {
            // Padding of 15 on all four sides, then full width, so the column spans its parent
            // minus the padding.
            float padding = 15;
            Modifier modifier = ThemeBuilders.padding(Modifier.Companion, padding, padding, padding, padding)
                    .then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            Arrangement.HorizontalOrVertical arrangement = ThemeBuilders.spacedBy(13);
            // Children are centered horizontally with 13 between each pair.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getCenterHorizontally(), composerImpl, 54);
            int compoundKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap compositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Emit the column node that holds the card's content
            if (composerImpl.getApplier() == null) {
                // If invalidApplier returns, throw null still ends the branch with a
                // NullPointerException, so no node is started without an applier.
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // On first insertion a new node is built from the factory; on recomposition the
            // existing node at this position is reused instead.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocalMap);
            Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, and storing it first lets the next pass compare again.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                composerImpl.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                composerImpl.apply(Integer.valueOf(compoundKeyHash), hashSetter);
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Painter painter = PainterResources_androidKt.painterResource(2131231583, composerImpl, 6);
            ContentScale contentScale = ContentScale.Companion.getFit();
            float iconSize = 70;
            // A fixed 70 by 70 box with Fit scaling, so the image keeps its aspect ratio inside
            // that square.
            ImageKt.Image(painter, "Payment error",
                    ThemeBuilders.height(ThemeBuilders.width(Modifier.Companion,
                    iconSize), iconSize), null, contentScale, 0.0F, null, composerImpl, 25008, 104);
            // The status line takes the subtitle style's color and font but a fixed size of 17
            // instead of the style's own size.
            String statusText = StringResources_androidKt.stringResource(2132018447, composerImpl, 0);
            StyleConfig subtitleStyle = TextStyles.subtitle;
            FontFamily subtitleFont = subtitleStyle.fontFamily;
            StyledText.render(statusText, null, subtitleStyle.color, 17, null, subtitleFont, 0L, 0, 0L, 0, false, 0, 0, null,
                    130994, composerImpl, 3072, 0);
            // The second resource string and the label below both use the large title style's
            // color, font and size, so they appear as one block.
            String amountText = StringResources_androidKt.stringResource(2132018446, composerImpl, 0);
            StyleConfig titleStyle = TextStyles.titleLarge;
            FontFamily titleFont = titleStyle.fontFamily;
            int titleSize = titleStyle.fontSize;
            StyledText.render(amountText, null, titleStyle.color, titleSize, null, titleFont, 0L, 0, 0L, 0, false, 0, 0, null,
                    130994, composerImpl, 0, 0);
            FontFamily labelFont = titleStyle.fontFamily;
            long labelColor = titleStyle.color;
            float labelSize = titleSize;
            StyledText.render(this.label, null, labelColor, labelSize, null, labelFont, 0L, 0, 0L, 0, false, 0, 0, null, 130994, composerImpl, 0, 0);
            // Closes the node opened by startReusableNode; the image and the three texts above all
            // become children of this column.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // 0: elevated button label, 1: outlined button label, otherwise the payment error card
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return elevatedButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return outlinedButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return paymentErrorCardContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
