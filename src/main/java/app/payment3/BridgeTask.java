/*
 * Runnable, posted to the main thread, that finishes one of three steps chosen by mode. Modes 0
 * and 1 take a WebManager and a response string: if the checked URL was reachable, they set the
 * payment state and load the local receipt or redirect page; otherwise they log the failure and
 * pass the string to the form listener. Mode 2 takes a Context and a TaskCompletionSource. It
 * records in preferences that the proxy notification setup ran, enables or clears the proxy
 * notification delegate, and completes the task from a finally block.
 */
package app.payment3;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import notifications.NotificationDelegateHelper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.internal.measurement.Z1_2;
import com.ixleria.sdk.manager.WebManager;

import payment.ui.AppServices;
import payment.ui.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.TaskCompletionSource;

import state.PaymentMode;

public final class BridgeTask implements Runnable {
	  /**
	   * Selects the branch of run: 0 for the receipt check, 1 for the redirect check; any other
	   * value runs the notification-delegate path.
	   */
	  public final int mode;
	  
	  /**
	   * For modes 0 and 1, whether the URL was reachable; for mode 2, whether to enable the proxy
	   * delegate rather than clear it.
	   */
	  public final boolean flag;
	  
	  /**
	   * Typed as Object because the branch casts it: a WebManager and a String for modes 0 and 1,
	   * a Context and a TaskCompletionSource for mode 2; a mismatch throws ClassCastException in
	   * run.
	   */
	  public final Object target;
	  public final Object value;
	  
	  public BridgeTask(boolean b, WebManager webManager, String response, int i) {
	    this.mode = i;
	    this.flag = b;
	    this.target = webManager;
	    this.value = response;
	  }
	  
	  /**
	   * Fixes mode at 2, so objects built here always take the notification path.
	   */
	  public BridgeTask(Context cxt, boolean b, TaskCompletionSource u) {
		  this.mode = 2;
		  this.target = cxt;
		  this.flag = b;
	      this.value = u;
	}

	public final void run() {
	    // Modes other than 0 and 1 leave the switch and run the code after it.
	    switch (this.mode) {
	    case 0:
	      /* change state to RECEIPT & display receipt page if reachable */
	      WebManager webManager1 = (WebManager)this.target;
	      String str = (String)this.value;
	      // Kotlin's null checks throw NullPointerException if either captured value is null.
	      Intrinsics.checkNotNullParameter(webManager1, "this$0");
	      Intrinsics.checkNotNullParameter(str, "$response");
	      // The state is set to RECEIPT before loadUrl, so PaymentWebViewClient.onPageFinished
	      // sees RECEIPT and shows the web view even when the instruction is not marked visible.
	      if (this.flag) {	    	  
	    	  webManager1.paymentState = PaymentMode.RECEIPT;
	          webManager1.loadUrl("file:///android_asset/receipt.html");
	      } else {
	    	  /* else, log error */
	          String str2 = WebManager.class.toString();
	          Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
	          // For a response of "abc", the message ends with "{response=abc}".
	          String str4 = "DCC receipt URL is unreachable. " + MapsKt.mapOf(new Pair("response", str));
	          Intrinsics.checkNotNullParameter(str4, "message");
	          Log.e("SdkLogger(" + str2 + ")", str4);
	          // If the listener was never set, Kotlin raises UninitializedPropertyAccessException;
	          // unlike mode 1, this failure path leaves paymentState unchanged.
	          ValidationResult validationResult = webManager1.paymentFormGeneratorListener;
	          if (validationResult != null) {
	              ((AppServices) validationResult).onDccResponse(str);
	              return;
	          }
	          Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
	          throw null;
	      }  
	      return;
	    case 1:
	      WebManager webManager2 = (WebManager)this.target;
	      String str1 = (String)this.value;
	      Intrinsics.checkNotNullParameter(webManager2, "this$0");
	      Intrinsics.checkNotNullParameter(str1, "$answer");
	      if (this.flag) {
	        // With REDIRECT set first, onPageFinished shows the web view for the redirect page
	        // without checking the instruction.
	        webManager2.paymentState = PaymentMode.REDIRECT;
	        webManager2.loadUrl("file:///android_asset/redirect.html");
	        return;
	      } 
	      String str3 = WebManager.class.toString();
	      Intrinsics.checkNotNullExpressionValue(str3, "toString(...)");
	      // For an answer of "yes", the message ends with "{answer=yes}".
	      String str4 = "DCC choice encounter error, URL is unreachable. " + MapsKt.mapOf(new Pair("answer", str1));
	      Intrinsics.checkNotNullParameter(str4, "message");
	      Log.e("SdkLogger(" + str3 + ")", str4);
	      // The listener gets the answer first; only after that is the state reset to NONE.
	      ValidationResult validationResult2 = webManager2.paymentFormGeneratorListener;
	      if (validationResult2 != null) {
	        ((AppServices)validationResult2).onDccAnswer(str1);
	        webManager2.paymentState = PaymentMode.NONE;
	        return;
	      } 
	      Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
	      throw null;
	    } 
	    /* mode 2: updates the proxy notification delegate of this package, then completes the result */
	    Context context = (Context)this.target;
	    TaskCompletionSource resultSource = (TaskCompletionSource)this.value;
	    try {
	        // Only a caller with this app's own uid may change the delegate; on a mismatch the
	        // method logs and returns, and the finally block still completes the task.
	        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
	            Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
	            return;
	        }
	        // apply writes the flag asynchronously, so the write may not yet be on disk when the
	        // delegate changes below.
	        SharedPreferences.Editor editor = Z1_2.t(context).edit();
	        editor.putBoolean("proxy_notification_initialized", true);
	        editor.apply();
	        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
	        // true turns the proxy delegate on; false clears it only if the current delegate is
	        // the Google Play services package, so a delegate set to any other package is left
	        // alone.
	        if (this.flag) {
	            NotificationDelegateHelper.enableProxyDelegate(notificationManager);
	            return;
	        } 
	        if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate()))
	            NotificationDelegateHelper.clearProxyDelegate(notificationManager);
	        return;
	    } finally {
	        // Completes the task with null on every exit from the try: normal return, uid mismatch
	        // or exception.
	        resultSource.setResult(null);
	    }
	  }
}
