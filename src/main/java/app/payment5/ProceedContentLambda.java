/*
 * Builds the payment activity's Compose tree in three nested layers, each one a kind of this
 * class. Kind 0 applies AppTheme, kind 1 fills the screen with a themed background surface, and
 * the default kind collects the view model's status and lays out a scaffold. Each layer creates
 * the next as a remembered composable lambda holding the same activity, so the tree runs kind 0,
 * then 1, then 2. The status is turned into one Compose State object, which both scaffold slots
 * receive, so both recompose when the status changes.
 */
package app.payment5;

import kotlin.Unit;

import material.BackgroundSurface;
import material.ScaffoldComponent;
import material.ThemeColors;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.callbacks.ActivityActionFunction;
import app.sync.ScreenContentLambda;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProceedContentLambda implements Function2 {
    /**
     * 0 and 1 pick the outer layers; any other value builds the scaffold.
     */
    public final int kind;
    public final ProceedBraleTroComponentActivity activity;

    public ProceedContentLambda(ProceedBraleTroComponentActivity proceedBraleTroComponentActivity, int i) {
        this.kind = i;
        this.activity = proceedBraleTroComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ProceedBraleTroComponentActivity proceedBraleTroComponentActivity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    Companion trace = Composer.Companion;
                    // rememberComposableLambda keeps one lambda instance per key in the
                    // composition, so recompositions reuse it instead of building a new
                    // ProceedContentLambda each time.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(621298357, true, new ProceedContentLambda(proceedBraleTroComponentActivity, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = 1 & changed;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    Companion trace = Composer.Companion;
                    // The background colour is read from the theme's colour scheme, so it follows
                    // theme changes.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0F, 0.0F,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1979122416, true, new ProceedContentLambda(proceedBraleTroComponentActivity, 2), composerImpl, 54), composerImpl, 12582918, 122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ProceedBraleTroComponentActivity.Companion companion = ProceedBraleTroComponentActivity.Companion;
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    Companion trace = Composer.Companion;
                    // collectAsState subscribes to the StateFlow while this branch is in the
                    // composition; a StateFlow always holds a value, so the State starts at the
                    // current status.
                    State statusState = SnapshotStateKt.collectAsState(proceedBraleTroComponentActivity.getViewModel().status, null, composerImpl, 0, 1);
                    // Both slot lambdas get the same activity and status State, and their integer
                    // keys stay fixed, so the remembered lambdas are kept across recompositions.
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(2054795724, true, new ActivityActionFunction(10, proceedBraleTroComponentActivity, statusState), composerImpl, 54), null, null, null, 0, 0L,
                            0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(850677537, true, new ScreenContentLambda(7, proceedBraleTroComponentActivity, statusState), composerImpl, 54), composerImpl, 805306416, 0, 509);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
