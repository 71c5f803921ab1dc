/*
 * Keeps one shared composable lambda, dialogIcon, which draws the close icon through
 * ProceedCardLambda kind 0.
 */
package app.payment5;

public final class ProceedLambdaHolder {

    public static final ProceedLambdaHolder INSTANCE = new ProceedLambdaHolder();

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl dialogIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(-154871620, false, new ProceedCardLambda(0));
}
