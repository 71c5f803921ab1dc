/*
 * Shared RxJava error consumer that casts each received object to Throwable and reports it through
 * toTreat.
 */
package app.tariff.ui3;

import io.reactivex.rxjava3.functions.Consumer;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class ErrorHandler implements Consumer {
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
