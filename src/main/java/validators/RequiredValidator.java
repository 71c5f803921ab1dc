/*
 * Rejects null and empty text only; a text of spaces has a positive length and passes.
 */
package validators;

import app.lists.ChainedPredicate;

/** Rule of a required form field: the entered text must not be empty. */
public class RequiredValidator implements ChainedPredicate {

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        return str != null && str.length() > 0;
    }
}
