/*
 * Stand-in for androidx.core's ContentInfoCompat: a content item behind its compat interface.
 */
package viewcompat;

public final class ContentInfoWrapper {
    public final ContentSource content;

    public ContentInfoWrapper(ContentSource content) {
        this.content = content;
    }
}
