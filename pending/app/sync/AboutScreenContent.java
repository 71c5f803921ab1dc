package app.sync;

import core.Unit;

import material.ColorScheme;
import material.ColorSchemeKeys;
import material.ScaffoldComponent;
import material.SurfaceComponent;

import app.lambdas.Composables;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.MutableState;

import actions.ActivityAction;
import app.callbacks.ActivityStateLambda;
import app.ui.theme.AppTheme;

import helpers.CursorUtil;

import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;

import functions.Function2;
import functions.NullaryFunction;

/**
 * Nested composable content for the about activity: theme, then surface, then scaffold, then the
 * navigation button, each one a different kind.
 */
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
                // Bits 0–1 hold this lambda's change state; 2 means unchanged, so the body is
                // skipped unless changed or forced.
                boolean hasChanges = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, hasChanges)) {
                    ComposeLocalKey composeLocalKey = ComposeLocals.current;
                    // The key passed to composableLambda must stay fixed for that lambda so
                    // composition state survives recomposition.
                    AppTheme.apply(false, false, CursorUtil.composableLambda(-1610082954, new AboutScreenContent(activity, 1), composerImpl), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int initialState = AboutComponentActivity.INITIAL_STATE;
                // fallback is always false, so this is the same test as in the other branches.
                boolean hasChanges = (changed & 3) != 2 ? true : fallback;
                int forceFlag = 1 & changed;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, hasChanges)) {
                    ComposeLocalKey composeLocalKey = ComposeLocals.current;
                    SurfaceComponent.surface(androidx.compose.foundation.layout.c_2.c, null, ((ColorScheme) composerImpl.consume(ColorSchemeKeys.localColorScheme)).background, 0L, 0.0f, 0.0f,
                            CursorUtil.composableLambda(533778705, new AboutScreenContent(activity, 2), composerImpl), composerImpl, 12582918, 122);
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
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, hasChanges)) {
                    ComposeLocalKey composeLocalKey = ComposeLocals.current;
                    // Collecting the title here makes the scaffold recompose whenever the view
                    // model emits a new title.
                    MutableState titleState = Composables.collectAsState(activity.getViewModel().title, composerImpl);
                    ScaffoldComponent.scaffold(null, CursorUtil.composableLambda(525153997, new ActivityStateLambda(4, activity, titleState), composerImpl), null, null, null, 0, 0L, 0L,
                            null, CursorUtil.composableLambda(-983341342, new AboutContentLambda(0, activity, titleState), composerImpl), composerImpl, 805306416, 509);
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
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, hasChanges)) {
                    ComposeLocalKey composeLocalKey = ComposeLocals.current;
                    boolean activityChanged = composerImpl.changedInstance(activity);
                    Object action = composerImpl.rememberedValue();
                    // The click action is rebuilt only when the activity instance changes.
                    if (activityChanged || action == ComposerConstants.EMPTY) {
                        action = new ActivityAction(activity, 5);
                        composerImpl.updateRememberedValue(action);
                    }
                    NullaryFunction onClick = (NullaryFunction) action;
                    ComposableSingletons.INSTANCE.getClass();
                    CursorUtil.iconButton(onClick, null, false, null, ComposableSingletons.lambda, composerImpl, 196608, 30);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
