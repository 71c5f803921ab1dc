/*
 * Stand-in for Tink's shaded protobuf coded output (tags, varints, byte strings), linked to the writer that wraps it.
 */
package com.google.crypto.tink.shaded.protobuf;

public abstract class q_2 {
    public Object a;

    /** Writes the tag of a field number with a wire type. */
    public abstract void u(int fieldNumber, int wireType);

    /** Writes a length-delimited byte string. */
    public abstract void n(l_2 bytes);

    /** Writes an unsigned varint. */
    public abstract void v(int value);
}
