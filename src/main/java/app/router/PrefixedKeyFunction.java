/*
 * Turns an input into a key by prefixing it with the configured prefix and an underscore, after
 * checking that the input's text is non-empty and made only of letters or digits.
 */
package app.router;

import com.google.i18n.phonenumbers.metadata.source.PhoneMetadataFileNameProvider;

public final class PrefixedKeyFunction implements PhoneMetadataFileNameProvider {

    public final String prefix;

    public PrefixedKeyFunction(String prefix) {
        this.prefix = prefix + "_";
    }

    public final String getFor(Object input) {
        String str = input.toString();

        // For example, prefix "user" with input 42 gives "user_42", while "a-b" or "" throws
        // IllegalArgumentException.
        if (str == null || str.isEmpty() || !str.codePoints().allMatch(Character::isLetterOrDigit)) {
            throw new IllegalArgumentException("Invalid key: " + str);
        }

        return prefix + input;
    }
}
