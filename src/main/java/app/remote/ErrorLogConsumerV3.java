/*
 * Rx consumer for errors, reached through the shared INSTANCE: it casts each item to Throwable,
 * requires it non-null and reports it through toTreat.
 */
package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumerV3 implements Consumer {
    public static final ErrorLogConsumerV3 INSTANCE = new ErrorLogConsumerV3();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ExceptionExtensionKt.toTreat(it);
    }
}
