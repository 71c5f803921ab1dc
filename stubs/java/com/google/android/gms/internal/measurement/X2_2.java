/*
 * Stand-in for the measurement library's message-info factory (protobuf lite: which message types it describes), as the merged callback classes implement it.
 */
package com.google.android.gms.internal.measurement;

public interface X2_2 {
    boolean y(Class type);

    g3_2 C(Class type);
}
