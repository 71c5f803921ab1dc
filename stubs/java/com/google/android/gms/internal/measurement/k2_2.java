/*
 * Stand-in for the measurement library's protobuf lite base message: its serialized size under a schema.
 */
package com.google.android.gms.internal.measurement;

public abstract class k2_2 implements Y2_2 {
    public abstract int e(h3_2 schema);
}
