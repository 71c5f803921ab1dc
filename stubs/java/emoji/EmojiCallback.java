/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: receives each emoji sequence found.
 */
package emoji;

public interface EmojiCallback {
    boolean handleEmoji(CharSequence text, int start, int end, EmojiEntry entry);

    Object getResult();
}
