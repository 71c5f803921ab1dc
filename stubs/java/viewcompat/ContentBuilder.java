/*
 * Stand-in for androidx.core's ContentInfoCompat builder interface, as the merged callback classes implement it.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * No setClip or setSource here, unlike androidx.core's builder interface.
 */
public interface ContentBuilder {
    ContentInfoWrapper build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
