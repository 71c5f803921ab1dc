/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: a node of the emoji trie.
 */
package emoji;

import android.util.SparseArray;

public final class EmojiNode {
    public SparseArray children;
    public EmojiEntry data;
}
