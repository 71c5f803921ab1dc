/*
 * Parses a comma-separated list of KEY:value browser properties, received as one string, and
 * stores each recognised value on the activity given to the constructor. The type field picks the
 * target. With 0, the activity is cast to the payment activity and its browser fields are written
 * directly. With any other value, it is cast to UpdateStatusOrderActivity and its setters are
 * used. The activity passed in must therefore match the type, or the cast throws. Both branches
 * split the string the same way and hand the user agent to joinUserAgent, because that value can
 * itself contain commas that the first split cuts apart.
 */
package app.payment.ogone;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import android.util.Log;
import android.webkit.ValueCallback;

import base.BaseActivity;

import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HtmlResultCallback implements ValueCallback<String> {
    public final int type;
    public final BaseActivity activity;

    public HtmlResultCallback(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onReceiveValue(String obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                OgoneActivity ogoneActivity = (OgoneActivity) baseActivity;
                String str = (String) obj;
                int DEFAULT_INDEX = OgoneActivity.DEFAULT_INDEX;
                // A null result throws here, before anything is logged or parsed.
                Intrinsics.checkNotNull(str);
                Log.d("HTML", str);
                // Splitting on every comma gives one part per property. For example,
                // "BROWSERLANGUAGE:fr,BROWSERSCREENWIDTH:412" becomes ["BROWSERLANGUAGE:fr",
                // "BROWSERSCREENWIDTH:412"]. Parts that are fragments of a longer value match no
                // key below and are skipped.
                List<String> parts = (List<String>) StringsKt.split(str, new String[]{","}, false, 0);
                int size = parts.size();
                int i2 = 0;
                while (i2 < size) {
                    String str2 = parts.get(i2);
                    // The key is the text before the first colon, and only the text between the
                    // first and second colon is used as the value, so "BROWSERTIMEZONE:-60" yields
                    // key "BROWSERTIMEZONE" and value "-60".
                    List keyValue = StringsKt.split(str2, new String[]{":"}, false, 0);
                    switch ((String) CollectionsKt.first(keyValue)) {
                        // This key keeps a leading double quote from the received string, so it is
                        // matched with the quote included; the other keys are matched bare.
                        case "\"BROWSERCOLORDEPTH":
                            ogoneActivity.browserColorDepth = (String) keyValue.get(1);
                            break;
                        case "BROWSERJAVAENABLED":
                            ogoneActivity.browserJavaEnabled = (String) keyValue.get(1);
                            break;
                        case "BROWSERLANGUAGE":
                            ogoneActivity.browserLanguage = (String) keyValue.get(1);
                            break;
                        case "BROWSERSCREENHEIGHT":
                            ogoneActivity.browserScreenHeight = (String) keyValue.get(1);
                            break;
                        case "BROWSERSCREENWIDTH":
                            ogoneActivity.browserScreenWidth = (String) keyValue.get(1);
                            break;
                        case "BROWSERTIMEZONE":
                            ogoneActivity.browserTimeZone = (String) keyValue.get(1);
                            break;
                        case "BROWSERUSERAGENT":
                            // The user agent is rebuilt from this part and the parts after it. The
                            // loop still visits those later parts afterwards, but they match no
                            // case and are ignored.
                            ogoneActivity.browserUserAgent = joinUserAgent((String) keyValue.get(1), parts, i2);
                            break;
                    }
                    i2++;
                }
                return;
            default:
                UpdateStatusOrderActivity updateStatusOrderActivity = (UpdateStatusOrderActivity) baseActivity;
                String str3 = (String) obj;
                UpdateStatusOrderActivity.Companion companion = UpdateStatusOrderActivity.Companion;
                Intrinsics.checkNotNull(str3);
                Log.d("HTML", str3);
                // Same parsing as the first branch; only the way each value reaches the activity
                // differs.
                List<String> parts2 = (List<String>) StringsKt.split(str3, new String[]{","}, false, 0);
                int size2 = parts2.size();
                int i3 = 0;
                while (i3 < size2) {
                    String str4 = parts2.get(i3);
                    List keyValue2 = StringsKt.split(str4, new String[]{":"}, false, 0);
                    switch ((String) CollectionsKt.first(keyValue2)) {
                        case "\"BROWSERCOLORDEPTH":
                            updateStatusOrderActivity.setColorDepth((String) keyValue2.get(1));
                            break;
                        case "BROWSERJAVAENABLED":
                            updateStatusOrderActivity.setJavaEnabled((String) keyValue2.get(1));
                            break;
                        case "BROWSERLANGUAGE":
                            updateStatusOrderActivity.setLanguage((String) keyValue2.get(1));
                            break;
                        case "BROWSERSCREENHEIGHT":
                            updateStatusOrderActivity.setScreenHeight((String) keyValue2.get(1));
                            break;
                        case "BROWSERSCREENWIDTH":
                            updateStatusOrderActivity.setScreenWidth((String) keyValue2.get(1));
                            break;
                        case "BROWSERTIMEZONE":
                            updateStatusOrderActivity.setTimeZone((String) keyValue2.get(1));
                            break;
                        case "BROWSERUSERAGENT":
                            updateStatusOrderActivity.setUserAgent(joinUserAgent((String) keyValue2.get(1), parts2, i3));
                            break;
                    }
                    i3++;
                }
                return;
        }
    }

    // Rejoins the user agent parts that the comma split separated, up to the next BROWSER key.
    private static String joinUserAgent(String value, List<String> parts, int index) {
        // Starts from the value already cut from the user agent part, then appends the parts after
        // it.
        StringBuilder sb = new StringBuilder(value);
        for (int j = index + 1; j < parts.size(); j++) {
            String next = parts.get(j);
            // A later part ends the user agent only when it has a colon after at least one
            // character and the text before that colon starts with "BROWSER". For example,
            // ["BROWSERUSERAGENT:Mozilla/5.0 (KHTML", " like Gecko)", "BROWSERTIMEZONE:-60"]
            // rebuilds "Mozilla/5.0 (KHTML, like Gecko)" and stops at the time zone part.
            int colon = next.indexOf(':');
            if (colon > 0 && next.substring(0, colon).startsWith("BROWSER")) {
                break;
            }
            // The comma removed by the split is restored before each appended fragment, and the
            // fragment is added whole, colons included.
            sb.append(',').append(next);
        }
        return sb.toString();
    }
}
