/*
 * Passes each Throwable it receives to toTreat, after a cast that rejects other types and a null
 * check that rejects null.
 */
package hce.events;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ValueConsumer;

public final class ExceptionLogger implements ValueConsumer {
    public static final ExceptionLogger INSTANCE = new ExceptionLogger();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        Intrinsics.checkNotNullParameter(e, "");
        ExceptionExtensionKt.toTreat(e);
    }
}
