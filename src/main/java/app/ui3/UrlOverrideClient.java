/*
 * Intercepts link navigation in a WebView and routes each link by scheme. Phone, messaging and web
 * links open through an external VIEW intent, and mailto links open a SENDTO intent with the
 * recipients filled in. Anything else loads in the same WebView. The method returns true on every
 * path, so the WebView never performs the original navigation itself, and any exception is passed
 * to toTreat.
 */
package app.ui3;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.List;

public final class UrlOverrideClient extends WebViewClient {

	public final Activity activity;

	public UrlOverrideClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
		try {
			// A null request becomes the text null, which matches no scheme and so reaches
			// loadUrl.
			String url = String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null);
			// Scheme checks are case-sensitive because ignoreCase is false; e.g. TEL:123 is not
			// treated as a phone link.
			if (!StringsKt.startsWith(url, "tel:", false) && !StringsKt.startsWith(url, "sms:", false) && !StringsKt.startsWith(url, "smsto:", false) && !StringsKt.startsWith(url, "mms:", false) && !StringsKt.startsWith(url, "mmsto:", false)) {
				if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
					String mailtoScheme = "mailto:";
					if (StringsKt.startsWith(url, mailtoScheme, false)) {
						Intent intent = new Intent("android.intent.action.SENDTO");
						// Only the bare scheme is set as data; the recipients go in the EMAIL
						// extra instead.
						intent.setData(Uri.parse(mailtoScheme));
						List list = StringsKt.split(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null), new String[]{":"}, false, 0);
						// Takes the text after the last colon and splits it on semicolons; e.g.
						// mailto:a;b gives the recipients a and b.
						String addresses = (String) CollectionsKt.last(list);
						if (!TextUtils.isEmpty(addresses)) {
							String[] recipients = (String[]) StringsKt.split(addresses, new String[]{";"}, false, 0).toArray(new String[0]);
							intent.putExtra("android.intent.extra.EMAIL", recipients);
						}
						Activity currentActivity = this.activity;
						// With no activity the intent is dropped, but the link is still reported
						// as handled.
						if (currentActivity != null) {
							currentActivity.startActivity(intent);
						}
						return true;
					} else if (webView != null) {
						webView.loadUrl(url);
						return true;
					}
				} else {
					// Web links leave the app for an external viewer; with no activity, control
					// falls through to the final return true.
					Activity currentActivity = this.activity;
					if (currentActivity != null) {
						currentActivity.startActivity(new Intent("android.intent.action.VIEW", webResourceRequest != null ? webResourceRequest.getUrl() : null));
						return true;
					}
				}
			} else {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				Activity currentActivity = this.activity;
				if (currentActivity != null) {
					currentActivity.startActivity(intent);
					return true;
				}
			}
		} catch (Exception exception) {
			// Failures here, such as startActivity finding no app to handle the intent, end in
			// this handler and the method still returns true.
			ExceptionExtensionKt.toTreat(exception);
		}
		return true;
	}
}
