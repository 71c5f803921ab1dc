/*
 * Holds a singleton and one untracked composable lambda, built at class load from
 * ComposeContentLambda index 22; PasswordResetContentLambda passes it to IconButton as the button
 * content.
 */
package account2;

import androidx.compose.runtime.internal.ComposableLambda;

import app.splash.ComposeContentLambda;

public final class PasswordResetPalette {
    public static final PasswordResetPalette INSTANCE=new PasswordResetPalette();
    public static final ComposableLambda defaultStyle;

    static {
        ComposeContentLambda content=new ComposeContentLambda(22);
        defaultStyle=androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-668040517, false, content);
    }
}
