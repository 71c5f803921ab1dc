/*
 * Holds a token string for Gson under the token key and prints it by reflecting over its own
 * declared fields.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Token.
 */
public class Token {

    @SerializedName("token")
    private String token;

    /**
     * Creates a Token.
     *
     * @param tokenJson token json
     */
    public Token(String tokenJson) {
        // Stored as given; a null token makes toString return an empty string.
        this.token = tokenJson;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());
        // SortKeyFunction mode 0 sorts by field name, so the order does not depend on
        // getDeclaredFields.
        Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));
        try {
            for (Field field : fields) {
                // A field named signature and null values are skipped; with token as the only
                // field, "T1" prints as "T1".
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    builder.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // On IllegalAccessException the error goes to toTreat and the text built so far is
            // returned.
            ExceptionExtensionKt.toTreat(e);
        }

        return builder.toString();
    }

}
