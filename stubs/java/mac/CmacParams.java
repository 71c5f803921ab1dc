/*
 * Stand-in for Tink's MAC key internals, written from the merged callback classes' use: key size, tag size and variant.
 */
package mac;

public final class CmacParams {
    public final int keySize;
    public final int tagSize;
    public final KeyVariant variant;

    public CmacParams(int keySize, int tagSize, KeyVariant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
