/*
 * WebChromeClient with two modes picked at construction. Mode 0 expects a WebManager host and logs
 * JavaScript console errors together with the current instruction. Mode 1 expects an Activity host
 * and handles camera capture requests: it asks for the runtime CAMERA permission if needed and
 * shows an Allow/Deny dialog that passes the request to PermissionDialogListener. Other modes fall
 * back to the platform defaults. The class shadows android.webkit.WebChromeClient, so its
 * superclass is written fully qualified.
 */
package app.payment3;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import com.ixleria.sdk.manager.WebManager;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.listener.PermissionDialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class WebChromeClient extends android.webkit.WebChromeClient {
	/* 0: logs console errors of a WebManager, 1: handles camera requests of its host activity */
	public final int mode;
	/**
	 * Cast by mode at use: a wrong host type throws ClassCastException.
	 */
	public final KeyEvent.Callback host;
	
	public WebChromeClient(KeyEvent.Callback obj, int mode) {
		super();
		this.mode = mode;
		this.host = obj;
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		switch (this.mode) {
		default:
			return super.onConsoleMessage(consoleMessage);
		case 0:
			// Mode 0 returns true for every message, including null and non-error levels, which
			// marks it handled, so only ERROR messages are logged.
			if (consoleMessage != null) {
				WebManager webManager = (WebManager)this.host;
				if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
					String str1 = consoleMessage.message();
					int lineNumber = consoleMessage.lineNumber();
					String str2 = consoleMessage.sourceId();
					String instruction = webManager.instruction;
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("Blocking JavaScript Error in 3DS Process: ");
					stringBuilder.append(str1);
					stringBuilder.append(" -- line ");
					stringBuilder.append(lineNumber);
					stringBuilder.append(" of ");
					stringBuilder.append(str2);
					stringBuilder.append(" -- Instruction: ");
					stringBuilder.append(instruction);
					str1 = stringBuilder.toString();
					Intrinsics.checkNotNullParameter(str1, "message");
					Log.e("SdkLogger", str1);
				} 
			} 
			return true;
		}
	}

	public final void onPermissionRequest(PermissionRequest request) {
		switch (this.mode) {
		default:
			super.onPermissionRequest(request);
			return;
		case 1:
			Activity ubbleActivity = (Activity)this.host;
			try {
				// 0 is PERMISSION_GRANTED; otherwise CAMERA is requested with request code 100,
				// and the dialog below is still shown without waiting for the answer.
				if (ubbleActivity.checkSelfPermission("android.permission.CAMERA") != 0)
					ubbleActivity.requestPermissions(new String[] { "android.permission.CAMERA" }, 100);
	
				String[] arrayOfString = request.getResources();
				for (String str : arrayOfString) {
					// The break ensures at most one dialog per request; a request without
					// VIDEO_CAPTURE gets no dialog.
					if (str.equals("android.webkit.resource.VIDEO_CAPTURE")) {
						(new AlertDialog.Builder(ubbleActivity))
						.setTitle("Allow Permission to camera")
						.setPositiveButton(
								"Allow", 
								new PermissionDialogListener(request, 1))
						.setNegativeButton(
								"Deny", 
								new PermissionDialogListener(request, 0))
						.create()
						.show();
						break;
					} 
				} 
				return;
			} catch (Exception exception) {
				// Any exception, such as a null request, is passed to toTreat, not thrown back to
				// WebView.
				ExceptionExtensionKt.toTreat(exception);
				return;
			} 
		} 
	}

	public final void onPermissionRequestCanceled(PermissionRequest request) {
		switch (this.mode) {
		default:
			super.onPermissionRequestCanceled(request);
			return;
		case 1:
			super.onPermissionRequestCanceled(request);
			// In mode 1, tells the user the request was cancelled after the default handling.
			Toast.makeText((Activity)this.host, "Permission Denied", Toast.LENGTH_SHORT).show();
			return;
		} 
	}
}
