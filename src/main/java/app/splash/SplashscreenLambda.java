/*
 * Provides the three nested composable bodies of the splash screen, all bound to one activity. Id
 * 0 applies the app theme around a remembered id-1 lambda. Id 1 fills the screen with a surface in
 * the scheme's background color and places a remembered id-2 lambda inside it. The default body
 * collects the view model's state flow and acts on its ordinal. Ordinal 0 does nothing. Ordinals
 * 2, 3 and 4 finish the activity and open the welcome, front-update or main screen. Ordinal 1, or
 * any ordinal above 4, shows an error dialog.
 */
package app.splash;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.ui.theme.AppTheme;

import errors.ApplicationErrorCode;

import app.ui.flow.ErrorDialogs;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.splashscreen.SplashscreenComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.front.FrontApplicationUpdateComponentActivity;
import eu.zensarel.nfcniceticket.ui.welcome.WelcomeComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.BackgroundSurface;
import material.ThemeColors;


public final class SplashscreenLambda implements Function2 {
    public final int lambdaId;
    /**
     * Shared by the nested lambdas that cases 0 and 1 create, so every level acts on the same
     * activity.
     */
    public final SplashscreenComponentActivity activity;

    public SplashscreenLambda(SplashscreenComponentActivity activity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        SplashscreenComponentActivity splashscreenComponentActivity = this.activity;
        switch (lambdaId) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int initial = SplashscreenComponentActivity.initialValue;
                Composer composerImpl = composer;
                // Runs the body unless the low flag bits equal 2 with bit 0 clear and the composer
                // allows skipping.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composer.Companion key = Composer.Companion;
                    // Remembering the lambda keeps one instance across recompositions instead of
                    // allocating a new one on each pass.
                    AppTheme.ThemedContent(false, false, ComposableLambdaKt.rememberComposableLambda(1747118008, true,
                            new SplashscreenLambda(splashscreenComponentActivity, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int initial = SplashscreenComponentActivity.initialValue;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    Composer.Companion key = Composer.Companion;
                    // The surface fills the maximum size and takes the background color of the
                    // current color scheme; the default body is its content.
                    BackgroundSurface.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null,
                            ThemeColors.background((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0F, 0.0F,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(933563133, true,
                                    new SplashscreenLambda(splashscreenComponentActivity, 2), composerImpl, 54),
                            composerImpl, 12582918, 122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int initial = SplashscreenComponentActivity.initialValue;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    Composer.Companion key = Composer.Companion;
                    // Subscribing through collectAsState makes this body recompose whenever the
                    // view model publishes a new state.
                    State uiState = SnapshotStateKt.collectAsState(
                            splashscreenComponentActivity.getViewModel().stateFlow,
                            null, composerImpl, 0, 1);
                    // The navigation actions run inside composition, each time this body executes
                    // with the matching state.
                    int ordinal = ((SplashLoadingState) uiState.getValue()).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    AlertDialog dialog = ErrorDialogs.dialog;
                                    Integer errorCode = ((SplashLoadingState) uiState.getValue()).errorCode;
                                    int code;
                                    // When the state carries no error code, the dialog is shown
                                    // with code 1101 instead.
                                    if (errorCode != null) {
                                        code = errorCode;
                                    } else {
                                        ApplicationErrorCode fallback =
                                                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                        code = 1101;
                                    }
                                    // Passes the activity in both of the first two positions,
                                    // along with the code and the action string.
                                    ErrorDialogs.showError(splashscreenComponentActivity, splashscreenComponentActivity,
                                            code, "A_CLOSE_APP");
                                } else {
                                    // Opens the main screen in a new task with CLEAR_TOP after
                                    // finishing the splash activity.
                                    splashscreenComponentActivity.finish();
                                    splashscreenComponentActivity.startActivity(
                                            new Intent(splashscreenComponentActivity, MainActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } else {
                                splashscreenComponentActivity.finish();
                                FrontApplicationUpdateComponentActivity.Companion.getClass();
                                // Failures while starting the update screen are passed to toTreat
                                // and do not propagate. CLEAR_TASK clears the existing task before
                                // the update screen starts.
                                try {
                                    Intent intent = new Intent(splashscreenComponentActivity,
                                            FrontApplicationUpdateComponentActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    splashscreenComponentActivity.startActivity(intent);
                                } catch (Exception exception) {
                                    ExceptionExtensionKt.toTreat(exception);
                                }
                            }
                        } else {
                            // Opens the welcome screen with the same flags as the main-screen
                            // route.
                            splashscreenComponentActivity.finish();
                            splashscreenComponentActivity.startActivity(
                                    new Intent(splashscreenComponentActivity, WelcomeComponentActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }
                    EffectsKt.rememberCoroutineScope(null, composerImpl, 0, 1);
                    Composer.Companion keyAfter = Composer.Companion;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
