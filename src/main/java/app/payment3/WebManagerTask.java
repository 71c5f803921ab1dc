/*
 * Runnable posted from JavascriptBridge to the main thread that hands a stored DCC value to the
 * WebManager's listener: kind 0 passes lastError to onDccAnswer, any other kind passes response to
 * onDccResponse. dccError posts kind 0 and closeReceipt posts kind 1; an unset listener raises
 * UninitializedPropertyAccessException.
 */
package app.payment3;

import com.ixleria.sdk.manager.WebManager;

import kotlin.jvm.internal.Intrinsics;

import payment.ui.AppServices;
import payment.ui.ValidationResult;

public final class WebManagerTask implements Runnable {
	/* 0 hands the DCC answer to the listener, any other kind the DCC response */
	public final int kind;
	
	public final WebManager manager;

	public WebManagerTask(WebManager webManager, int i) {
		this.kind = i;
		this.manager = webManager;
	}

	public final void run() {
		switch (this.kind) {
		default:
			WebManager webManager = this.manager;
			Intrinsics.checkNotNullParameter(webManager, "this$0");
			ValidationResult validationResult = webManager.paymentFormGeneratorListener;
			if (validationResult != null) {
				String str = webManager.response;
				((AppServices)validationResult).onDccResponse(str);
				return;
			} 
			Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
			throw null;
		case 0:
			// Leaves the switch for the onDccAnswer path below.
			break;
		} 
		
		WebManager webManager1 = this.manager;
		Intrinsics.checkNotNullParameter(webManager1, "this$0");
		ValidationResult validationResult1 = webManager1.paymentFormGeneratorListener;
		if (validationResult1 != null) {
			// lastError is passed as is, even when null.
			String str1 = webManager1.lastError;
			((AppServices)validationResult1).onDccAnswer(str1);
			return;
		} 
		Intrinsics.throwUninitializedPropertyAccessException("paymentFormGeneratorListener");
		throw null;
	}
}
