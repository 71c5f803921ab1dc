/*
 * Kotlin one-argument lambda that takes the Boolean result of a URL reachability check and posts a
 * BridgeTask to the main thread, carrying the WebManager and message; mode 0 maps to the receipt
 * task and any other mode to the redirect task.
 */
package app.payment3;

import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;

import com.ixleria.sdk.manager.WebManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ChoiceCallback extends Lambda implements Function1 {
  public final WebManager manager;
  
  public final int mode;
  
  public final String message;
  
  public ChoiceCallback(WebManager webManager, String response, int i) {
    super(1);
    this.mode = i;
    this.manager = webManager;
    this.message = response;
  }
  
  public final Object invoke(Object value) {
    /* mode 0 reacts to the receipt URL check, any other mode to the redirect URL check */
    switch (this.mode) {
      case 0:
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        boolean bool = ((Boolean)value).booleanValue();
        // Posting to the main looper moves the WebView work in BridgeTask onto the UI thread,
        // whatever thread the callback ran on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BridgeTask(bool, this.manager, this.message, 0));
        return Unit.INSTANCE;
      default:
        boolean bool1 = ((Boolean)value).booleanValue();
        Handler handler2 = new Handler(Looper.getMainLooper());
        WebManager webManager2 = this.manager;
        handler2.post(new BridgeTask(bool1, webManager2, this.message, 1));
        return Unit.INSTANCE;
    }
  }
}
