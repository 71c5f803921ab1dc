/*
 * Packs one of four small composable bodies into a single Function2, with kind choosing the body.
 * Kinds 0 and 1 draw an icon button from an ImageVector when the label is non-empty. Kind 2 shows
 * an onboarding page from a Painter, and any other kind renders ServiceInstallLauncher with a
 * title and two callbacks. The three constructors fill the shared Object fields with the types
 * each branch casts them back to, so the constructor used must match the kind. The button branches
 * remember their click wrapper across recompositions.
 */
package account.flow;

import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.callbacks.SafeRunnable;


import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.ui.graphics.painter.Painter;

import app.ui.compose.OnboardingScreens;

import install.ServiceInstallLauncher;

import kotlin.Unit;

public final class ComposeContentWrapper implements Function2 {
    /**
     * Branch selector read by invoke. The String constructor fixes it to 3 and the Painter
     * constructor fixes it to 2; only the ImageVector constructor takes it from its caller.
     */
    public final int kind;
    /**
     * These three fields are untyped so that one class can hold the arguments of every branch;
     * invoke casts them according to kind.
     */
    public final Object content;
    public final Object onAction;
    public final Object label;

    /**
     * Sets kind to 3, so invoke takes its default branch, with content as the title, onAction as
     * the retry callback and label as the cancel callback.
     */
    public ComposeContentWrapper(String content, Function0 onAction, Function0 label, int kind) {
        this.kind = 3;
        this.content = content;
        this.onAction = onAction;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Unit result = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                ImageVector startContent = (ImageVector) this.content;
                TextFieldValue actionButtonLabel = (TextFieldValue) this.label;
                Function0 onButtonClick = (Function0) this.onAction;

                Composer composer = (Composer) p0;
                int changedFlags = (Integer) p1;

                Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();

                // The body runs unless the low two flag bits equal 2 and the composer is allowed
                // to skip.
                boolean shouldYieldToBuilder = (changedFlags & 3) != 2;
                int nonInlineSkip = changedFlags & 1;
                Composer composerImpl = (Composer) composer;

                if (composerImpl.shouldExecute(shouldYieldToBuilder, nonInlineSkip)) {
                    boolean composeLocalKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();

                    // Every path opens a replace group, whether the icon is null or the label is
                    // empty, and closes it below, so the group stack stays balanced.
                    if (startContent != null) {
                        composerImpl.startReplaceGroup(8467424);

                        String origiSubject;
                        // A null label, or one whose text is "", takes the else path, so no button
                        // is drawn even when an icon exists.
                        if (actionButtonLabel != null && (origiSubject = actionButtonLabel.getText()) != null
                                && origiSubject.length() > 0) {
                            composerImpl.startReplaceGroup(8530416);

                            // The SafeRunnable wrapper is rebuilt only when the callback changes
                            // or nothing has been remembered yet, so recompositions reuse the same
                            // click function.
                            boolean changed = composerImpl.changed(onButtonClick);
                            Object logicSkipped = composerImpl.rememberedValue();
                            if (changed || logicSkipped == emptyMarker) {
                                logicSkipped = new SafeRunnable(1, onButtonClick);
                                composerImpl.updateRememberedValue(logicSkipped);
                            }

                            Function0 resolveAutoInstall = (Function0) logicSkipped;

                            // The icon inside the button is drawn by ThemedDividerContent kind 0,
                            // wrapped in a remembered composable lambda.
                            androidx.compose.material3.IconButtonKt.IconButton(resolveAutoInstall, null, false, null, null, null, (kotlin.jvm.functions.Function2)
                                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-850012144, true, new ThemedDividerContent(startContent, 0), composerImpl, 54),
                                    composerImpl, 1572864, 62);
                        } else {
                            composerImpl.startReplaceGroup(2990437);
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(2990437);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    // When skipping, the composer jumps past the whole group, so the output it
                    // already has stays in place.
                    composerImpl.skipToGroupEnd();
                }
                return result;

            // Works like kind 0, but the label is a String that is dereferenced directly, so a
            // null label throws instead of hiding the button. It uses SafeRunnable kind 2 and
            // ThemedDividerContent kind 1.
            case 1:
                ImageVector endContent = (ImageVector) this.content;
                String extractDownloadLink = (String) this.label;
                Function0 resolveAutoInstall = (Function0) this.onAction;

                Composer composer1 = (Composer) p0;
                int changedFlags1 = (Integer) p1;

                Object emptyMarker1 = androidx.compose.runtime.Composer.Companion.getEmpty();

                boolean shouldYieldToBuilder1 = (changedFlags1 & 3) != 2;
                int nonInlineSkip1 = changedFlags1 & 1;
                Composer composerImpl1 = (Composer) composer1;

                if (composerImpl1.shouldExecute(shouldYieldToBuilder1, nonInlineSkip1)) {
                    boolean composeLocalKey1 = androidx.compose.runtime.ComposerKt.isTraceInProgress();

                    if (endContent != null) {
                        composerImpl1.startReplaceGroup(265864397);

                        if (extractDownloadLink.length() > 0) {
                            composerImpl1.startReplaceGroup(265916818);

                            boolean changed1 = composerImpl1.changed(resolveAutoInstall);
                            Object logicSkipped1 = composerImpl1.rememberedValue();
                            if (changed1 || logicSkipped1 == emptyMarker1) {
                                logicSkipped1 = new SafeRunnable(2, resolveAutoInstall);
                                composerImpl1.updateRememberedValue(logicSkipped1);
                            }
                            Function0 onInstallClick = (Function0) logicSkipped1;

                            androidx.compose.material3.IconButtonKt.IconButton(onInstallClick, null, false, null, null, null, (kotlin.jvm.functions.Function2)
                                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-908958200, true, new ThemedDividerContent(endContent, 1), composerImpl1, 54),
                                    composerImpl1, 1572864, 62);
                        } else {
                            composerImpl1.startReplaceGroup(256558631);
                        }
                        composerImpl1.endReplaceGroup();
                    } else {
                        composerImpl1.startReplaceGroup(256558631);
                    }
                    composerImpl1.endReplaceGroup();
                } else {
                    composerImpl1.skipToGroupEnd();
                }
                return result;

            case 2:
                Painter painter = (Painter) this.content;
                String label2 = (String) this.label;
                String hint = (String) this.onAction;

                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                // As in the default branch, the incoming flag value is only null-checked, and the
                // flags passed on come from the constant 1.
                int startRestartGroup2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                OnboardingScreens.PainterInfoPage(painter, label2, hint, composer2, startRestartGroup2);
                return result;

            // Reached for every kind other than 0 to 2, including the 3 set by the String
            // constructor.
            default:
                String errorTitle = (String) this.content;
                Function0 onRetryClick = (Function0) this.onAction;
                Function0 onCancelClick = (Function0) this.label;

                Composer composer3 = (Composer) p0;
                ((Integer) p1).getClass();
                int startRestartGroup3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ServiceInstallLauncher.render(errorTitle, onRetryClick, onCancelClick, composer3, startRestartGroup3);
                return result;
        }
    }

    /**
     * Sets kind to 2 for the onboarding page: label holds the title and onAction the hint string,
     * which matches the casts in branch 2.
     */
    public ComposeContentWrapper(Painter content, String label, String onAction, int kind) {
        this.kind = 2;
        this.content = content;
        this.label = label;
        this.onAction = onAction;
    }

    /**
     * The only constructor that keeps its kind argument. Invoke expects a TextFieldValue label for
     * kind 0 and a String label for kind 1.
     */
    public ComposeContentWrapper(ImageVector content, Object label, Function0 onAction, int kind) {
        this.kind = kind;
        this.content = content;
        this.label = label;
        this.onAction = onAction;
    }
}
