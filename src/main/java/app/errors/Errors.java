/*
 * Static Gson helpers; toExtra is serialize under a second name.
 */
package app.errors;

import com.google.gson.Gson;

/** Writes an object as the JSON text that screens pass to each other in intent extras. */
public final class Errors {
    private Errors() {
    }

    public static String serialize(Object value) {
        // Uses a new default Gson on each call, which leaves out fields whose value is null.
        return new Gson().toJson(value);
    }

    public static String toExtra(Object value) {
        return serialize(value);
    }
}
