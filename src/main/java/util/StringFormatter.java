/*
 * Maps a token kind number to its name.
 */
package util;

/**
 * Names of the font parser's token kinds, numbered from 1 (13 is CHARSTRING).
 */
public final class StringFormatter {
    private static final String[] KIND_NAMES = {"NONE", "STRING", "NAME", "LITERAL", "REAL", "INTEGER",
            "START_ARRAY", "END_ARRAY", "START_PROC", "END_PROC", "START_DICT", "END_DICT", "CHARSTRING"};

    private StringFormatter() {
    }

    public static String kindName(int kind) {
        // Kinds outside 1..13 give the text "null", not a null reference; kind 1 gives "NONE".
        return kind >= 1 && kind <= KIND_NAMES.length ? KIND_NAMES[kind - 1] : "null";
    }
}
