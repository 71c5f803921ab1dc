package app.payment5;

public final class ProceedLambdaHolder {

    public static final ProceedLambdaHolder INSTANCE = new ProceedLambdaHolder();

    /**
     * Composable lambda of kind 0, handed to the dialog as its icon slot.
     */
    public static final f0.c_2 dialogIcon = new f0.c_2(-154871620, false, new ProceedCardLambda(0));
}
