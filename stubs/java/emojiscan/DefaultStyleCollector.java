/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: records the sequence of a code point set that the font's default style draws.
 */
package emojiscan;

import emoji.EmojiCallback;
import emoji.EmojiEntry;

public final class DefaultStyleCollector implements EmojiCallback {
    public final String text;
    public EmojiEntry entry;

    public DefaultStyleCollector(String text) {
        this.text = text;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiEntry entry) {
        if (start == 0 && end == this.text.length()) {
            this.entry = entry;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
