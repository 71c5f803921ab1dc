/*
 * Mutable lookup state: a DecodeTree root starting as null, a raw HashMap of entries, and a count
 * starting at 1.
 */
package io.bytes.reader;

import decoding.DecodeTree;

import java.util.HashMap;

public final class LookupState {
    public DecodeTree root = null;
    public final HashMap entries = new HashMap();
    public int count = 1;
}
