/*
 * Formats and checks card-number text as groups of four, six and the rest. format() strips all
 * whitespace and reinserts the separators. isValid() accepts short prefixes, or text that matches
 * one of two grouping patterns.
 */
package app.inputmask;

import textmask.BaseInputMask;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AmexInputMask extends BaseInputMask {

    /**
     * Four characters, a whitespace, six characters, a whitespace and at least one more;
     * shortPattern covers text still inside the second group, e.g. "1234 56".
     */
    public final static Regex fullPattern = new Regex("^.{4}?\\s.{6}\\s.+$");
    public final static Regex shortPattern = new Regex("^.{4}?\\s.{1,6}$");

    public AmexInputMask(EditText editText) {
        super(editText);
    }

    @Override
    public final boolean isValid(String value) {
        if (value.length() <= 4) {
            return true;
        }
        if (fullPattern.matches(value)) {
            return true;
        }
        return shortPattern.matches(value);
    }

    @Override
    public final String format(Editable editable, int cursorPos) {

        String text = new Regex("\\s").replace(editable, "");
        StringBuilder stringBuilder = new StringBuilder("");
        int length = text.length();

        // Groups of 4, 6 and the rest, separated by spaces
        for (int index = 0; index < length; index++) {
            // Spaces go before indexes 4 and 10 only, so "123456789012345" becomes "1234 567890
            // 12345".
            if (index == 4 || index == 10) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(text.charAt(index));
        }

        String spaced = stringBuilder.toString();
        String string = StringsKt.trim(spaced).toString();

        // When both inherited deletion flags are set, the character before cursorPos is cut from
        // the untrimmed builder instead, so cursorPos must then be at least 1.
        return !deleting || !removeBeforeCursor ? string : StringsKt.removeRange(stringBuilder, cursorPos - 1, cursorPos).toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        new Companion(null);
    }
}
