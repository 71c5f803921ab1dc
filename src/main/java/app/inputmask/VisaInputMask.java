/*
 * Formats and checks card-number text as three groups of four followed by up to seven more
 * characters. format() strips whitespace and reinserts spaces. isValid() accepts up to four
 * characters, or one of three patterns for partly typed groups.
 */
package app.inputmask;

import textmask.BaseInputMask;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VisaInputMask extends BaseInputMask {

    /**
     * Each pattern ends in a different group: full needs three separators and 1 to 7 trailing
     * characters, mid needs two separators and short one, e.g. "1234 5678 9" matches mid.
     */
    public final static Regex fullPattern = new Regex("^.{4}?\\s.{4}\\s.{4}\\s.{1,7}$");
    public final static Regex midPattern = new Regex("^.{4}?\\s.{4}\\s.{1,4}$");
    public final static Regex shortPattern = new Regex("^.{4}?\\s.{1,4}$");

    public VisaInputMask(EditText editText) {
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
        if (midPattern.matches(value)) {
            return true;
        }
        return shortPattern.matches(value);
    }

    @Override
    public final String format(Editable editable, int cursorPos) {

        String text = new Regex("\\s").replace(editable, "");
        StringBuilder stringBuilder = new StringBuilder("");
        int length = text.length();

        // Groups of 4 for the first 16 characters, the rest stays together
        for (int index = 0; index < length; index++) {
            // Spaces precede indexes 4, 8 and 12 only, so "1234567890123456789" becomes "1234 5678
            // 9012 3456789", whose 7-character tail is the longest that fullPattern accepts.
            if (4 <= index && index < 16 && index % 4 == 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(text.charAt(index));
        }

        String spaced = stringBuilder.toString();
        String string = StringsKt.trim(spaced).toString();

        // With both inherited deletion flags set, the character at cursorPos - 1 is dropped from
        // the untrimmed builder, which needs cursorPos of at least 1.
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
