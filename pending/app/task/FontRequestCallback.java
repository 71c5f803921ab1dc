/*
 * Abstract receiver for font loading results; dispatchFailure posts a failure code to the main
 * looper through CallbackRunnable kind 0.
 */
package app.task;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class FontRequestCallback {
    public abstract void onRequestFailed(int i);

    public abstract void onTypefaceRetrieved(Typeface typeface);

    /** Reports the failure on the main thread. */
    public final void dispatchFailure(int i) {
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this, i, 0));
    }
}
