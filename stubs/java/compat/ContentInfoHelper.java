/*
 * Stand-in for androidx.core's API 31 ContentInfo calls (builder and its setters) that the merged callback classes make.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    private ContentInfoHelper() {
    }

    public static void ensureAvailable() {
        if (Build.VERSION.SDK_INT < 31) {
            throw new UnsupportedOperationException("ContentInfo needs API 31");
        }
    }

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ContentInfo.Builder copyBuilder(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
