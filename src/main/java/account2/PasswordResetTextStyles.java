/*
 * Holds a singleton and two untracked composable lambdas, created once in the static initializer
 * from ComposeContentLambda indices 23 and 24. Each lambda is registered under its own int key, so
 * the two stay distinct in composition.
 */
package account2;

import androidx.compose.runtime.internal.ComposableLambda;

import app.splash.ComposeContentLambda;

public final class PasswordResetTextStyles {

    public static final PasswordResetTextStyles INSTANCE;
    public static final ComposableLambda primaryStyle;
    public static final ComposableLambda secondaryStyle;

    static {
        PasswordResetTextStyles passwordResetTextStyles = new PasswordResetTextStyles();
        INSTANCE = passwordResetTextStyles;
        ComposeContentLambda primaryContent=new ComposeContentLambda(23);
        primaryStyle=androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(472569178, false, primaryContent);

        ComposeContentLambda secondaryContent=new ComposeContentLambda(24);
        secondaryStyle=androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1062711599, false, secondaryContent);
    }

}
