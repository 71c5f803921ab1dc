/*
 * Builds the about screen as a chain of composable lambdas, each instance choosing its body by
 * kind. Kind 0 applies AppTheme and composes a kind 1 instance. Kind 1 fills the screen with a
 * BackgroundSurface in the theme background color and composes a kind 2 instance. Kind 2 collects
 * the activity view model's title and hands it to a scaffold. Any other kind draws an icon button
 * that runs an ActivityNavigator built for the activity. Every branch reads the composer and the
 * change flags, then either composes or skips to the end of its group.
 */
package app.sync;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import material.BackgroundSurface;
import material.ScaffoldComponent;
import material.ThemeColors;

import app.callbacks.ActivityActionFunction;
import app.callbacks.ActivityNavigator;
import app.ui.theme.AppTheme;

import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AboutScreenContent implements Function2 {
    // Selects which part of the about screen this lambda composes
    public final int kind;
    public final AboutComponentActivity activity;

    public AboutScreenContent(AboutComponentActivity aboutComponentActivity, int kind) {
        this.kind = kind;
        this.activity = aboutComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AboutComponentActivity activity = this.activity;
        boolean fallback = false;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int initialState = AboutComponentActivity.INITIAL_STATE;
                // The body runs unless the low two bits equal 2, the value for nothing changed.
                // For example, changed = 2 gives false, and with the force bit (changed & 1)
                // clear, shouldExecute lets the composer skip the body.
                boolean hasChanges = (changed & 3) != 2;
                int forceFlag = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    Composer.Companion composeLocalKey = Composer.Companion;
                    // The nested kind 1 lambda is remembered under a fixed integer key.
                    // Recomposition therefore updates one lambda object in place instead of
                    // allocating a new group each time.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(-1610082954, true, new AboutScreenContent(activity, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int initialState = AboutComponentActivity.INITIAL_STATE;
                boolean hasChanges = (changed & 3) != 2 ? true : fallback;
                int forceFlag = 1 & changed;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    Composer.Companion composeLocalKey = Composer.Companion;
                    // The color is read from the LocalColorScheme composition local, so a change
                    // of color scheme recomposes this branch. fillMaxSize(1.0F) makes the surface
                    // cover all available space.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ThemeColors.background((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(533778705, true, new AboutScreenContent(activity, 2), composerImpl, 54), composerImpl, 12582918, 122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int initialState = AboutComponentActivity.INITIAL_STATE;
                boolean hasChanges = (changed & 3) != 2;
                int forceFlag = 1 & changed;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    Composer.Companion composeLocalKey = Composer.Companion;
                    // collectAsState subscribes to the title flow for as long as this branch stays
                    // in composition. Both lambdas below read this one State, so a new title
                    // reaches both.
                    State titleState = SnapshotStateKt.collectAsState(activity.getViewModel().title, null, composerImpl, 0, 1);
                    ScaffoldComponent.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(525153997, true, new ActivityActionFunction(4, activity, titleState), composerImpl, 54), null, null, null, 0, 0L, 0L,
                            null, (Function3) ComposableLambdaKt.rememberComposableLambda(-983341342, true, new ScreenContentLambda(0, activity, titleState), composerImpl, 54), composerImpl, 805306416, 0, 509);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int initialState = AboutComponentActivity.INITIAL_STATE;
                boolean hasChanges = (changed & 3) != 2 ? true : fallback;
                int forceFlag = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(hasChanges, forceFlag)) {
                    Composer.Companion composeLocalKey = Composer.Companion;
                    // The navigator is remembered. It is rebuilt only on first composition or when
                    // the activity instance differs from the last one; otherwise the stored object
                    // is reused, so IconButton gets a stable onClick.
                    boolean activityChanged = composerImpl.changedInstance(activity);
                    Object action = composerImpl.rememberedValue();
                    if (activityChanged || action == Composer.Companion.getEmpty()) {
                        action = new ActivityNavigator(activity, 1);
                        composerImpl.updateRememberedValue(action);
                    }
                    Function0 onClick = (Function0) action;
                    // Referencing INSTANCE initializes the holder class; the static lambda read on
                    // the next line supplies the button's content.
                    ComposableSingletons.INSTANCE.getClass();
                    IconButtonKt.IconButton(onClick, null, false, null, null, null, (Function2) ComposableSingletons.lambda, composerImpl, 1572864, 62);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
