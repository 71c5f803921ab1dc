/*
 * Displays HTML from the launching Intent inside a WebView, titled for web authentication or 3-D
 * Secure according to the MODE_WEB_VIEW extra. An OPWebViewClient built with this activity watches
 * the page's redirects and calls onAccepted, onDeclined or onExceptioned. Each of these sets
 * RESULT_OK with an OPWebflowResultWrapper under RESULT_3D_SEC and then finishes. The outcome is
 * therefore read from that extra, not from the result code.
 */
package com.op.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.utils.OPUtils;

import java.util.HashMap;

public class OPWebflowActivity extends AbstractWebflowAnswer {

    private final static String TAG = OPWebflowActivity.class.getName();

    WebView mWebView;
    private String mMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(OPUtils.getResId(this, OPUtils.resTypes.LAYOUT, "dialog_3d_secure"));
        final Intent mIntent = getIntent();

        String html = mIntent.getStringExtra("HTML");
        mMode = mIntent.getStringExtra("MODE_WEB_VIEW");

        if (webAuthMode()) {
            setTitle(localizedString("dialog_web_auth"));
        } else {
            setTitle(localizedString("dialog_3D_secure"));
        }

        // The extra is wrapped as a body fragment; if it is absent, string concatenation inserts
        // the text null.
        html = "<html><head></head><body>" + html + "</body></html>";
        Log.d("html", html);

        // The client is registered before the page is loaded, so the first redirect is already
        // intercepted.
        OPWebViewClient webViewClient = new OPWebViewClient(this);

        mWebView = (WebView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "webview"));
        mWebView.setWebViewClient(webViewClient);

        mWebView.getSettings().setJavaScriptEnabled(true);

        // Loads the wrapped markup directly as UTF-8 HTML, with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        mWebView.clearSslPreferences();
    }

    private String localizedString(String key) {
        return getString(OPUtils.getResId(this, OPUtils.resTypes.STRING, key));
    }


    @Override
    public void onDeclined() {
        Log.d(TAG, "onDeclined");

        Intent resultIntent = new Intent();
        resultIntent.putExtra("RESULT_3D_SEC",
                new OPWebflowResultWrapper(OPWebflowResultWrapper.OPWebflowResult.DECLINED));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onExceptioned() {
        Log.d(TAG, "onExceptioned");

        Intent resultIntent = new Intent();
        resultIntent.putExtra("RESULT_3D_SEC",
                new OPWebflowResultWrapper(OPWebflowResultWrapper.OPWebflowResult.TECHNICAL_ERROR));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onAccepted(final HashMap<String, String> aps) {
        Log.d(TAG, "onAccepted");

        Intent resultIntent = new Intent();

        // Both branches report ACCEPTED. The parsed query parameters are attached under
        // RESULT_WEB_AUTH only in web-auth mode, so 3-D Secure callers get no parameters.
        if (!webAuthMode()) {
            resultIntent.putExtra("RESULT_3D_SEC",
                    new OPWebflowResultWrapper(OPWebflowResultWrapper.OPWebflowResult.ACCEPTED));
        } else {
            resultIntent.putExtra("RESULT_3D_SEC",
                    new OPWebflowResultWrapper(OPWebflowResultWrapper.OPWebflowResult.ACCEPTED));
            resultIntent.putExtra("RESULT_WEB_AUTH", aps);
        }

        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * True only when the MODE_WEB_VIEW extra was exactly "MODE_WEB_AUTH"; a missing extra selects
     * 3-D Secure behaviour.
     */
    private boolean webAuthMode() {
        return (mMode != null) ? mMode.equals("MODE_WEB_AUTH") : false;
    }
}
