/*
 * Accepts null or empty text. Otherwise it needs exactly one @, no whitespace, and a dot after the
 * @ with text on both sides, so a domain ending in its dot fails.
 */
package validators;

import app.lists.ChainedPredicate;

/** Rule of a mail field: an empty text, or one address written name@domain.tld. */
public class MailValidator implements ChainedPredicate {

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        return str == null || str.isEmpty() || str.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
