/*
 * Single shared Rx consumer that casts each error to Throwable, null-checks it and hands it to
 * toTreat.
 */
package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableLogger implements Consumer {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        Intrinsics.checkNotNullParameter(it, "it");
        ExceptionExtensionKt.toTreat(it);
    }
}
