/*
 * Offers ASCII-only case conversion, Latin-1 conversion between bytes and chars, UTF-8 encoding of
 * a char array into a stream, and a line separator resolved once when the class loads. The case
 * and Latin-1 methods work char by char on a copied array. The case methods return the input
 * instance itself when nothing changes.
 */
package util.codec;

import privileged.PrivilegedStringAction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.AccessController;

public final class StringUtils {
    public static String lineSeparator;

    static {
        try {
            // Tries the privileged action first, then the %n format, then a literal newline, so
            // lineSeparator is set even if both earlier steps throw.
            lineSeparator = (String) AccessController.doPrivileged(new PrivilegedStringAction(1));
        } catch (Exception e) {
            try {
                lineSeparator = String.format("%n", new Object[0]);
            } catch (Exception e2) {
                lineSeparator = "\n";
            }
        }
    }

    public static String toLowerCase(String string) {
        char[] chars = string.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++) {
            char ch = chars[i];
            // Only A-Z change; adding 32 (' ') turns 'A' (65) into 'a' (97), and letters outside
            // ASCII, such as 'Ä', stay as they are.
            if ('A' <= ch && 'Z' >= ch) {
                chars[i] = (char) (ch + ' ');
                changed = true;
            }
        }
        // When no char changed, the same instance is returned and no new string is built.
        if (changed) {
            return new String(chars);
        }
        return string;
    }

    public static String toUpperCase(String string) {
        char[] chars = string.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++) {
            char ch = chars[i];
            if ('a' <= ch && 'z' >= ch) {
                // Subtracting 32 turns 'a' (97) into 'A' (65); only a-z are touched.
                chars[i] = (char) (ch - ' ');
                changed = true;
            }
        }
        if (changed) {
            return new String(chars);
        }
        return string;
    }

    public static String toLatin1String(byte[] from) {
        int len = from.length;
        char[] to = new char[len];
        for (int i = 0; i != to.length; i++) {
            // Masking with 255 maps signed bytes to 0-255, so byte -1 becomes char 255 rather than
            // 65535.
            to[i] = (char) (from[i] & 255);
        }
        return new String(to);
    }

    public static byte[] toLatin1Bytes(String from) {
        int n = from.length();
        byte[] to = new byte[n];
        for (int i = 0; i != to.length; i++) {
            // The cast keeps only the low 8 bits, so chars above 255 lose their high bits; 'Ā'
            // (256) becomes 0.
            to[i] = (byte) from.charAt(i);
        }
        return to;
    }

    public static void writeUtf8(char[] chars, ByteArrayOutputStream dst) throws IOException {
        int i = 0;
        while (i < chars.length) {
            char total = chars[i];
            if (total < 128) {
                dst.write(total);
            } else if (total < 2048) {
                // Two bytes for 128-2047, where '?' is 63: 'é' (233) gives 0xC3 0xA9.
                dst.write((total >> 6) | 192);
                dst.write((total & '?') | 128);
            } else if (total < 55296 || total > 57343) {
                // Three bytes for the rest of the BMP outside the surrogate range 55296-57343;
                // '\f' is a shift of 12.
                dst.write((total >> '\f') | 224);
                dst.write(((total >> 6) & 63) | 128);
                dst.write((total & '?') | 128);
            } else {
                int i2 = i + 1;
                // A surrogate needs a following char, so a surrogate in the last slot throws.
                if (i2 >= chars.length) {
                    throw new IllegalStateException("invalid UTF-16 codepoint");
                }
                char high = total;
                char low = chars[i2];
                // i moves onto the low surrogate here, and the i++ at the end of the loop then
                // steps past it.
                i = i2;
                // A first char above 56319 is a low surrogate without a preceding high one, and it
                // throws.
                if (high > 56319) {
                    throw new IllegalStateException("invalid UTF-16 codepoint");
                }
                // For 0xD83D 0xDE00: (0x3D << 10 | 0x200) + 0x10000 = 0x1F600, which is written
                // below as F0 9F 98 80.
                int codePoint = (((high & 1023) << '\n') | (low & 1023)) + 65536;
                dst.write((codePoint >> 18) | 240);
                dst.write(((codePoint >> '\f') & 63) | 128);
                dst.write(((codePoint >> 6) & 63) | 128);
                dst.write((codePoint & 63) | 128);
            }
            i++;
        }
    }
}
