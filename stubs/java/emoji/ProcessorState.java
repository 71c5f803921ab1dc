/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: the state machine that walks the emoji trie.
 */
package emoji;

public final class ProcessorState {
    public final EmojiNode rootNode;
    public EmojiNode currentNode;
    public EmojiNode flushNode;
    public int state = 1;
    public int depth;
    public int lastCodepoint;

    public ProcessorState(EmojiNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    public void reset() {
        state = 1;
        currentNode = rootNode;
        depth = 0;
    }

    /** A single code point is an emoji only when the emoji presentation selector follows it. */
    public boolean isEmojiStyle() {
        return lastCodepoint == 0xFE0F;
    }
}
