/*
 * Stand-in for the measurement library's protobuf lite message.
 */
package com.google.android.gms.internal.measurement;

public interface Y2_2 {
}
