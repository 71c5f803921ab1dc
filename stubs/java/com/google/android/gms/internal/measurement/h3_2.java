/*
 * Stand-in for the measurement library's protobuf lite schema: writes a message to an output.
 */
package com.google.android.gms.internal.measurement;

public interface h3_2 {
    void f(Object message, Object output);
}
