/*
 * SELECT answer status words as byte arrays, cast where a byte exceeds 0x7F.
 */
package app.hce;

/**
 * Status words of the SELECT APPLICATION answer (ISO 7816-4).
 */
public final class StatusWords {
    private StatusWords() {
    }

    /**
     * Same contents as ConsentRepository's success and file-not-found words, but these are
     * separate arrays.
     */
    public static final byte[] SUCCESS = {(byte) 0x90, 0x00};
    public static final byte[] FILE_EMPTY = {0x62, (byte) 0x82};
    public static final byte[] FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    public static final byte[] WRONG_PARAMETERS = {0x6B, 0x00};
}
