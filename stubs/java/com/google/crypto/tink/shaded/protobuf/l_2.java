/*
 * Stand-in for Tink's shaded protobuf byte string.
 */
package com.google.crypto.tink.shaded.protobuf;

public abstract class l_2 {
    public abstract int size();
}
