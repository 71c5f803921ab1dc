/*
 * A single-rule chain: next is null, and accepts checks the whole string against one pattern.
 */
package validators;

import app.lists.ChainedPredicate;

/** Rule of a card holder name field: letters, spaces, apostrophes, dots and hyphens only. */
public class CardHolderNameValidator implements ChainedPredicate {

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        // Null and empty text pass; \p{L} admits any Unicode letter, so accented names pass.
        return str == null || str.matches("[\\p{L} '.-]*");
    }
}
