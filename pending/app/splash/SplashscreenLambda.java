package app.splash;

import android.app.AlertDialog;
import android.content.Intent;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;
import app.lambdas.MutableState;
import app.lambdas.MutableStateFactory;
import app.ui.theme.AppTheme;

import errorcodes.ApplicationErrorCode;

import app.ui.flow.ErrorDialogs;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.splashscreen.SplashscreenComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.front.FrontApplicationUpdateComponentActivity;
import eu.zensarel.nfcniceticket.ui.welcome.WelcomeComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import functions.Function2;

import lang.Unit;

import material.BackgroundSurface;
import material.ThemeColors;
import material.ThemeLocals;

import runtime.ComposableLambdas;

import app.update2.CoroutineScopeFactory;

/**
 * Splash screen composables, chained by id: 0 applies the theme, 1 draws the background surface,
 * and any other id reacts to the view model state.
 */
public final class SplashscreenLambda implements Function2 {
    public final int lambdaId;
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
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    // Wraps id 1 as a composable lambda under a fixed key, so each recomposition
                    // keeps the same identity.
                    AppTheme.ThemedContent(false, false, ComposableLambdas.composableLambda(1747118008,
                            new SplashscreenLambda(splashscreenComponentActivity, 1), composerImpl), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                int initial = SplashscreenComponentActivity.initialValue;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    BackgroundSurface.render(androidx.compose.foundation.layout.c_2.c, null,
                            ((ThemeColors) composerImpl.consume(ThemeLocals.localColors)).background, 0L, 0.0F, 0.0F,
                            ComposableLambdas.composableLambda(933563133,
                                    new SplashscreenLambda(splashscreenComponentActivity, 2), composerImpl),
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
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(1 & changed, (changed & 3) != 2)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    // Observes the view model state flow, so each new state recomposes this body
                    // and runs navigation again.
                    MutableState uiState = MutableStateFactory.rememberState(
                            ((SplashscreenViewModel) splashscreenComponentActivity.viewModel.getValue()).stateFlow,
                            composerImpl);
                    // Ordinal 0 does nothing here. Ordinal 2 opens the welcome screen, 3 the
                    // update screen, 4 the main screen, and every other ordinal shows an error
                    // dialog.
                    int ordinal = ((LottieListener) uiState.getValue()).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    AlertDialog dialog = ErrorDialogs.dialog;
                                    Integer errorCode = ((LottieListener) uiState.getValue()).errorCode;
                                    int code;
                                    // A state without an error code falls back to 1101.
                                    if (errorCode != null) {
                                        code = errorCode;
                                    } else {
                                        ApplicationErrorCode fallback =
                                                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                        code = 1101;
                                    }
                                    ErrorDialogs.showError(splashscreenComponentActivity, splashscreenComponentActivity,
                                            code, "A_CLOSE_APP");
                                } else {
                                    // The splash activity is finished before the next screen is
                                    // started, so back navigation does not return to it.
                                    splashscreenComponentActivity.finish();
                                    splashscreenComponentActivity.startActivity(
                                            new Intent(splashscreenComponentActivity, MainActivity.class)
                                                    .setFlags(335544320));
                                }
                            } else {
                                splashscreenComponentActivity.finish();
                                FrontApplicationUpdateComponentActivity.companion.getClass();
                                // If starting the update screen fails, the exception is passed to
                                // toTreat; the splash activity has already been finished at that
                                // point.
                                try {
                                    Intent intent = new Intent(splashscreenComponentActivity,
                                            FrontApplicationUpdateComponentActivity.class);
                                    intent.setFlags(268468224);
                                    splashscreenComponentActivity.startActivity(intent);
                                } catch (Exception exception) {
                                    ExceptionExtensionKt.toTreat(exception);
                                }
                            }
                        } else {
                            splashscreenComponentActivity.finish();
                            splashscreenComponentActivity.startActivity(
                                    new Intent(splashscreenComponentActivity, WelcomeComponentActivity.class)
                                            .setFlags(335544320));
                        }
                    }
                    // Runs after every branch, including ordinal 0.
                    CoroutineScopeFactory.provideScope(0, composerImpl);
                    ComposeLocalKey keyAfter = ComposeLocals.key;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
