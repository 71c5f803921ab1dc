/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: an emoji's metadata and its glyph-check flags.
 */
package emoji;

import metadata.MetadataItem;

public final class EmojiEntry {
    public int flags;
    private final MetadataItem item;

    public EmojiEntry(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem metadataItem() {
        return item;
    }
}
