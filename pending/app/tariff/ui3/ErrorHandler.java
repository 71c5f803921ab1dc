package app.tariff.ui3;

import consumers.ValueConsumer;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * Shared error sink for the update subscription; it never rethrows.
 */
public final class ErrorHandler implements ValueConsumer {
    public static final ErrorHandler instance = new ErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        try {
            ExceptionExtensionKt.toTreat(th);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
