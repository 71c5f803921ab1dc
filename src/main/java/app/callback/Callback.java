/*
 * A Kotlin Function0 implemented in Java. When invoked, it notifies the application object through
 * EmulatedCardUpdateInterface if the application implements that interface. Otherwise it does
 * nothing and still returns Unit.
 */
package app.callback;

import android.content.Context;

import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The completion that ValidationEventReceiver hands to HceValidationHandler: once a validation
 * event is treated, the application is told that the emulated card's content changed, so the
 * wallet reloads it.
 */
public final class Callback implements Function0<Unit> {
    public final Context context;
    public final int kind;

    public Callback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // A null context gives null, and instanceof is false for null, so a missing context skips
        // the notification instead of throwing.
        Context application = context != null ? context.getApplicationContext() : null;
        if (application instanceof EmulatedCardUpdateInterface) {
            ((EmulatedCardUpdateInterface) application).onEmulatedCardContentUpdated();
        }
        // Kotlin callers of Function0<Unit> expect Unit.INSTANCE as the result.
        return Unit.INSTANCE;
    }
}
