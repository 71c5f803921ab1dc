/*
 * Stand-in for the measurement library's protobuf coded output (varints and tags), linked to the writer that wraps it.
 */
package com.google.android.gms.internal.measurement;

public abstract class t2_2 {
    public Object a;

    /** Writes an unsigned varint. */
    public abstract void n(int value);

    /** Writes the tag of a field number with a wire type. */
    public abstract void d(int fieldNumber, int wireType);
}
