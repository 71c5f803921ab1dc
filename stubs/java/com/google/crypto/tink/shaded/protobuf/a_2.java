/*
 * Stand-in for Tink's shaded protobuf abstract message: its serialized size under a schema.
 */
package com.google.crypto.tink.shaded.protobuf;

public abstract class a_2 implements Z_2 {
    public abstract int d(m0_2 schema);
}
