/*
 * Stand-in for the measurement library's configuration content loader (its resolver, its provider URI and the key/value projection).
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class V1_2 {
    public static final String[] i = {"key", "value"};
    public ContentResolver a;
    public Uri b;
}
