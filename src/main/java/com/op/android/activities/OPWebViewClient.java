/*
 * Intercepts page navigations in a WebView and turns three custom-scheme redirect URLs into
 * callbacks on the AbstractWebflowAnswer passed to the constructor. For an accept redirect, the
 * query string after '?' is parsed into a map and handed on. Decline and exception redirects carry
 * no data. Every other URL is left for the WebView to load, and the remaining overrides do
 * nothing.
 */
package com.op.android.activities;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.op.android.utils.OPUtils;

import java.util.HashMap;
import java.util.Map;

class OPWebViewClient extends WebViewClient {

    private final static String TAG = OPWebViewClient.class.getName();

    AbstractWebflowAnswer answer;

    public OPWebViewClient(AbstractWebflowAnswer answer) {
        super();
        this.answer = answer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Matching is by prefix, so anything after the path, such as a query string, still selects
        // the branch. Returning true stops the WebView from loading the custom URL itself.
        if (url.startsWith("paylib://redirect/accept")) {
            Map<String, String> queryStringValues = OPUtils.queryStringToMap(queryString(url));
            HashMap<String, String> params = new HashMap<String, String>(queryStringValues);
            answer.onAccepted(params);
            return true;
        } else if (url.startsWith("paylib://redirect/decline")) {
            answer.onDeclined();
            return true;
        } else if (url.startsWith("paylib://redirect/exception")){
            answer.onExceptioned();
            return true;
        }

        return false;
    }

    private String queryString(String url) {
        String query = null;

        try {
            int pos = url.indexOf("?");

            if (pos >= 0) {
                query = url.substring(pos + 1);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }

        return query;
    }


    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
            String realm) {
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }
}
