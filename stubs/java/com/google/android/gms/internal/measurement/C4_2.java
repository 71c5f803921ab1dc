/*
 * Stand-in for the measurement library's internals (not served): a logger of the measurement service, written from the merged callback classes' use.
 */
package com.google.android.gms.internal.measurement;

public interface C4_2 {
}
