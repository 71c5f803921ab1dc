/*
 * Null fails here, unlike the maximum rule. Other text passes with at least minLength UTF-16
 * chars: with 3, "ab" fails, and 0 or less accepts any non-null text.
 */
package validators;

import app.lists.ChainedPredicate;

/** Rule of a form field with a minimum length: the entered text must hold at least minLength characters. */
public class MinLengthValidator implements ChainedPredicate {
    public final int minLength;

    public MinLengthValidator(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        return str != null && str.length() >= minLength;
    }
}
