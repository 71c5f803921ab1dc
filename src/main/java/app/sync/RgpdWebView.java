/*
 * Callbacks for an AndroidView that shows the page at rgpdUrl from ServiceContextInformation. Kind
 * 0 is the factory that creates the WebView. Kind 1 is the update that loads the URL and sets
 * visibility. Any other kind only loads the URL and catches failures.
 */
package app.sync;

import kotlin.Unit;

import android.content.Context;
import android.webkit.WebView;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class RgpdWebView implements Function1 {
    public final int kind;
    public final ServiceContextInformation information;

    public RgpdWebView(int kind, ServiceContextInformation serviceContextInformation) {
        this.kind = kind;
        this.information = serviceContextInformation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                WebView webView = new WebView(context);
                // View.VISIBLE is 0 and View.GONE is 8, so with no information the view is gone
                // and takes no layout space.
                int visibility = 0;
                if (this.information == null) {
                    visibility = 8;
                }
                webView.setVisibility(visibility);
                return webView;
            case 1:
                WebView webView2 = (WebView) obj;
                Intrinsics.checkNotNullParameter(webView2, "it");
                ServiceContextInformation serviceContextInformation = this.information;
                String url;
                // A null information or null rgpdUrl skips loadUrl, yet visibility is still
                // recomputed from information alone. A view that has information but no URL
                // therefore stays visible with no page loaded.
                if (!(serviceContextInformation == null || (url = serviceContextInformation.rgpdUrl) == null)) {
                    webView2.loadUrl(url);
                }
                webView2.setVisibility(serviceContextInformation == null ? 8 : 0);
                return Unit.INSTANCE;
            default:
                WebView webView3 = (WebView) obj;
                Intrinsics.checkNotNullParameter(webView3, "webView");
                ServiceContextInformation serviceContextInformation2 = this.information;
                String url2;
                if (!(serviceContextInformation2 == null || (url2 = serviceContextInformation2.rgpdUrl) == null)) {
                    try {
                        webView3.loadUrl(url2);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
