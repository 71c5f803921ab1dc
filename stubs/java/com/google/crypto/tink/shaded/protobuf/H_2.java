/*
 * Stand-in for Tink's shaded protobuf Internal checks (a null argument is rejected with its name).
 */
package com.google.crypto.tink.shaded.protobuf;

public final class H_2 {
    private H_2() {
    }

    public static <T> T a(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
