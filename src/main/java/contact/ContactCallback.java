/*
 * Implements Kotlin's Function0 so Java code can pass it where a () -> Unit callback is expected.
 */
package contact;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The contact screen's top bar button: it closes the screen (kind 1). */
public final class ContactCallback implements Function0<Unit> {
    public final Activity activity;
    public final int kind;

    public ContactCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Finishes the activity whatever kind holds, then returns Unit as Function0 requires.
        activity.finish();
        return Unit.INSTANCE;
    }
}
