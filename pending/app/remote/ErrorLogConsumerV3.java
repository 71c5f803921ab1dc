package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import rx.ValueConsumer;

/**
 * Shared error handler that logs stream errors only, so the stream does not crash.
 */
public final class ErrorLogConsumerV3 implements ValueConsumer {
    public static final ErrorLogConsumerV3 INSTANCE = new ErrorLogConsumerV3();

    @Override // rx.ValueConsumer
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ExceptionExtensionKt.toTreat(it);
    }
}
