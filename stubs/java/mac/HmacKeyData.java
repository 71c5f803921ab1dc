/*
 * Stand-in for Tink's MAC key internals, written from the merged callback classes' use: parameters and output prefix of a key.
 */
package mac;

import bytes.ByteSequence;

public final class HmacKeyData {
    public final HmacParams parameters;
    public final ByteSequence outputPrefix;

    public HmacKeyData(HmacParams parameters, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
