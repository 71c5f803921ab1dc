/*
 * Stand-in for the measurement library's message info (protobuf lite), as its message-info factory returns it.
 */
package com.google.android.gms.internal.measurement;

public interface g3_2 {
}
