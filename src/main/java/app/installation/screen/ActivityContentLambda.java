/*
 * Supplies the activity's composable content, with `variant` choosing what is drawn. Variant 0
 * applies the app theme around a nested variant-1 instance over the same activity. Any other
 * variant draws a full-screen background image and a scaffold whose body is a `ContentLambda` with
 * index 10. Both branches return `Unit` and skip all work when the composer reports nothing has
 * changed.
 */
package app.installation.screen;

import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

import material.ScaffoldComponent;

import app.callbacks.ContentLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.draw.PainterModifierKt;

import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.ui.theme.AppTheme;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Alignment;

public final class ActivityContentLambda implements Function2 {
    /**
     * Chooses the branch in `invoke`: 0 is the theme wrapper, and every other value is treated as
     * the scaffold body.
     */
    public final int variant;
    public final InstallationComponentActivity activity;

    public ActivityContentLambda(InstallationComponentActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        InstallationComponentActivity activity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int defaultState = InstallationComponentActivity.DEFAULT_STATE;
                // The low two bits of the changed flags say whether this lambda's inputs are known
                // unchanged (value 2). Bit 0 is passed separately to `shouldExecute`.
                int changedBits = intValue & 3;
                Composer composerImpl = composer;
                // Skips only when the composer allows it. `skipToGroupEnd` then keeps the
                // previously emitted UI for this group.
                if (!((composerImpl.shouldExecute(changedBits != 2, intValue & 1)) == true)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The nested variant-1 lambda is remembered under a fixed key, so the themed
                    // content keeps its identity across recompositions.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(-1415036499, true, new ActivityContentLambda(activity, 1), composerImpl, 54), composerImpl, 384);
                }
                return unit;
            // Reached for any variant except 0, including values other than 1.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int defaultState2 = InstallationComponentActivity.DEFAULT_STATE;
                int changedBits2 = intValue2 & 3;
                Composer composerImpl2 = composer2;
                if (!((composerImpl2.shouldExecute(changedBits2 != 2, 1 & intValue2)) == true)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    Color.Companion.getClass();
                    // The ARGB value 0 has alpha 0. The scaffold container is therefore fully
                    // transparent, and the painted background below stays visible.
                    long containerColor = ColorKt.Color(0x00000000);
                    long contentColor = ColorResources_androidKt.colorResource(2131099846, composerImpl2, 0);
                    // The replace group brackets only the background modifier, so this part of the
                    // slot table keeps a stable position.
                    composerImpl2.startReplaceGroup(1654566880);
                    ContentScale.Companion.getClass();
                    // `FillBounds` stretches the drawable to the whole screen without keeping its
                    // aspect ratio, unlike the `Crop` used in `InstallationScreen`.
                    Modifier background = PainterModifierKt.paint(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), PainterResources_androidKt.painterResource(2131230879, composerImpl2, 6), true, Alignment.Companion.getCenter(), ContentScale.Companion.getFillBounds(), 1.0f, null);
                    composerImpl2.endReplaceGroup();
                    // The background modifier is passed as the scaffold's own modifier, and the
                    // transparent container color and resource content color are passed in. The
                    // body comes from `ContentLambda(activity, 10)`, remembered under a fixed key.
                    ScaffoldComponent.scaffold(background, null, null, null, null, 0, containerColor, contentColor, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-296146434, true, new ContentLambda(activity, 10), composerImpl2, 54), composerImpl2, 806879232, 0, 318);
                }
                return unit;
        }
    }
}
