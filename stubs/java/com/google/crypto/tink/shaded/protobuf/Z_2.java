/*
 * Stand-in for Tink's shaded protobuf message lite.
 */
package com.google.crypto.tink.shaded.protobuf;

public interface Z_2 {
}
