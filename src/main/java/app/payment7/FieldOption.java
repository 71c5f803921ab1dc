/*
 * Immutable key and value pair that FormField holds among its options; component1 and component2
 * let a caller destructure it as key, then value.
 */
package app.payment7;

import kotlin.jvm.internal.Intrinsics;

public final class FieldOption  {
    public final String key;
    public final String value;

    public FieldOption(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    public final String component1() {
        return key;
    }

    public final String component2() {
        return value;
    }
}
