/*
 * A Kotlin one-argument function that accepts any result and returns Unit. invoke behaves the same
 * for every kind value, and Java code can pass it wherever a Function1 is expected.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks handed on by kind. Kinds 16 to 20: the result of PlatformInitializer.initialize (whether
 * the device is connected) started by CoreLib and the SDK's remote service stubs; the outcome is
 * ignored, as the Kotlin services' `{ }` ignores it.
 */
public final class ApplicationCallback implements Function1<Object, Unit> {
    public final int kind;

    public ApplicationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
