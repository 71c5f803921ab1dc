/*
 * Accepts null, or text whose length in UTF-16 chars is at most maxLength. With maxLength 5, five
 * characters pass and six fail; 0 lets only empty text and null through.
 */
package validators;

import app.lists.ChainedPredicate;

/** Rule of a form field with a maximum length: the entered text may hold at most maxLength characters. */
public class MaxLengthValidator implements ChainedPredicate {
    public final int maxLength;

    public MaxLengthValidator(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        return str == null || str.length() <= maxLength;
    }
}
