/*
 * Stand-in for androidx.core's ContentInfoCompat compat interface (a content item's clip, source, flags, link and extras) as the merged callback classes implement it.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface ContentSource {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getSource();

    int getFlags();

    Uri getLinkUri();

    Bundle getExtras();
}
