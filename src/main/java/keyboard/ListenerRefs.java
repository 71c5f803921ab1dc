/*
 * Holds an activity and its global layout listener through weak references, so keeping this object
 * does not stop either from being garbage collected.
 */
package keyboard;

import android.app.Activity;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ListenerRefs  {
    public final WeakReference activityRef;
    public final WeakReference listenerRef;

    /**
     * Both arguments must be non-null.
     */
    public ListenerRefs(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "globalLayoutListener");
        this.activityRef = new WeakReference(activity);
        this.listenerRef = new WeakReference(listener);
    }
}
