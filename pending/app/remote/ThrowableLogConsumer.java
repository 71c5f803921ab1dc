package app.remote;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlinsupport.KotlinIntrinsics;
import functions.ValueConsumer;

/**
 * Shared stateless error consumer that hands any stream error to the common exception handler.
 */
public final class ThrowableLogConsumer implements ValueConsumer {
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        KotlinIntrinsics.requireNonNullParam(it, "it");
        ExceptionExtensionKt.toTreat(it);
    }
}
