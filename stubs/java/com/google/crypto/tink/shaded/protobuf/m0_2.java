/*
 * Stand-in for Tink's shaded protobuf schema: writes a message to an output.
 */
package com.google.crypto.tink.shaded.protobuf;

public interface m0_2 {
    void f(Object message, Object output);
}
