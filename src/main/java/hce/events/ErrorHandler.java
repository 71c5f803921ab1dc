package hce.events;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import intrinsics.KotlinIntrinsics;

import callbacks.ValueConsumer;

public final class ErrorHandler implements ValueConsumer {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        KotlinIntrinsics.checkNotNullParameter(e, "");
        ExceptionExtensionKt.toTreat(e);
    }
}
