/*
 * Holds one lexer token: its text and a numeric kind, or raw bytes for kind 13, with integer
 * conversion and a debug string.
 */
package font.parse;

import util.StringFormatter;

public final class Token {

    public String text;
    public final int kind;
    public byte[] data;

    public Token(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    public Token(char ch, int kind) {
        this.text = Character.toString(ch);
        this.kind = kind;
    }

    /**
     * Byte tokens leave text null, so toString reports only the byte count and toInt has no text
     * to parse.
     */
    public Token(byte[] data) {
        this.data = data;
        // 13 is the CHARSTRING kind
        this.kind = 13;
    }

    /**
     * Parses through float and then truncates toward zero, so "3.7" gives 3 and "-2.5" gives -2.
     */
    public final int toInt() {
        return (int) Float.parseFloat(text);
    }

    @Override
    public final String toString() {
        if (kind == 13) {
            return "Token[kind=CHARSTRING, data=" + data.length + " bytes]";
        } else {
            return "Token[kind=" + StringFormatter.kindName(kind) + ", text=" + text + "]";
        }
    }
}
