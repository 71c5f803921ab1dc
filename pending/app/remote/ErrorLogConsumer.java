package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import rx.ValueConsumer;

/**
 * Shared error handler that logs stream errors only, so the stream does not crash.
 */
public final class ErrorLogConsumer implements ValueConsumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // rx.ValueConsumer
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ExceptionExtensionKt.toTreat(it);
    }
}
