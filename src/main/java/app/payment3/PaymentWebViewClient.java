/*
 * WebViewClient that decides, when a page finishes loading, whether the WebManager's listener
 * should show the web view.
 */
package app.payment3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixleria.sdk.manager.WebManager;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import state.PaymentMode;

import payment.ui.AppServices;
import payment.ui.ValidationResult;

public final class PaymentWebViewClient extends WebViewClient {
	
	public final WebManager webManager;

	public PaymentWebViewClient(WebManager webManager) {
		this.webManager = webManager;
	}
	
	/* Shows the web view for redirects, receipts and visible 3DS targets. */
	public final void onPageFinished(WebView view, String url) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(url, "url");
		WebManager webManager = this.webManager;
		// REDIRECT skips the checks and always shows the view.
		if (webManager.paymentState != PaymentMode.REDIRECT) {
			boolean bool = true;
			boolean visible = false;
			try {
				// Reads value.target.visible from the instruction; a null or malformed
				// instruction, or a missing object, leaves visible false.
				visible = (new JSONObject(webManager.instruction)).getJSONObject("value").getJSONObject("target").optBoolean("visible", false);
			} catch (Exception ignored) {
			}
			
			// For example, with state RECEIPT and visible false, bool stays true and the view is
			// shown; with state NONE and visible false, the method returns without showing it.
			if (!visible && (webManager.paymentState != PaymentMode.RECEIPT)) {
				bool = false;
			}
			
			if (!bool) {
				return;
			}
		} 
		
		ValidationResult validationResult = webManager.paymentFormGeneratorListener;
		if (validationResult != null) {
			((AppServices) validationResult).setWebViewVisible(true);
			return;
		} 
		
		// Reached only when the view should be shown but the listener was never set.
		Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
		throw null;
	}
}
