package app.installation.screen;

import measure.ContentScale;
import measure.ContentScaleCompanion;

import core.Unit;

import material.ScaffoldComponent;

import app.callbacks.ContentLambda;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.draw.PainterModifierKt;

import com.google.android.gms.internal.measurement.T1_2;

import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;

import functions.Function2;

import graphics.ColorScheme;

import res.PainterResources;

import app.ui.theme.AppTheme;

import ui.Modifier;

import util.CursorUtil;

/**
 * One class serves two composable bodies, chosen by variant. Variant 0 wraps the theme around
 * variant 1, and variant 1 draws the scaffold.
 */
public final class ActivityContentLambda implements Function2 {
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
                // The low two bits carry the changed state. A value of 2 means unchanged, and with
                // the low bit clear the group is skipped.
                int changedBits = intValue & 3;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!((composerImpl.shouldExecute(intValue & 1, changedBits != 2)) == true)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The theme body is a new variant-1 instance over the same activity,
                    // remembered under a fixed key.
                    AppTheme.themed(false, false, CursorUtil.rememberComposableLambda(-1415036499, new ActivityContentLambda(activity, 1), composerImpl), composerImpl, 384);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int defaultState2 = InstallationComponentActivity.DEFAULT_STATE;
                int changedBits2 = intValue2 & 3;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (!((composerImpl2.shouldExecute(1 & intValue2, changedBits2 != 2)) == true)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    ColorScheme.Companion.getClass();
                    // The scaffold container is transparent so the painted background shows
                    // through. The background fills the bounds without cropping, unlike the
                    // screen's own CROP background.
                    long containerColor = ColorScheme.TRANSPARENT;
                    long contentColor = T1_2.h(2131099846, composerImpl2);
                    composerImpl2.startReplaceGroup(1654566880);
                    ContentScale.Companion.getClass();
                    Modifier background = PainterModifierKt.d(SizeKt.c, PainterResources.painterResource(2131230879, composerImpl2, 6), null, ContentScaleCompanion.FILL_BOUNDS, 0.0f, null, 54);
                    composerImpl2.end(false);
                    ScaffoldComponent.scaffold(background, null, null, null, null, 0, containerColor, contentColor, null, CursorUtil.rememberComposableLambda(-296146434, new ContentLambda(activity, 10), composerImpl2), composerImpl2, 806879232, 318);
                }
                return unit;
        }
    }
}
