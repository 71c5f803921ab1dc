/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: the emoji trie's root.
 */
package emojidata;

import emoji.EmojiNode;

public final class EmojiMetadataRepo {
    public final EmojiNode rootNode = new EmojiNode();
}
