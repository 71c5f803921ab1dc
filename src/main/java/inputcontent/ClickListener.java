/*
 * Lets a caller read one content item from an input method: its content URI, its clip description
 * and its fallback URI.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** A content item handed over by an input method: its URI, its description and its link. */
public interface ClickListener {
    Uri getUri();

    ClipDescription getDescription();

    Uri getFallbackUri();
}
