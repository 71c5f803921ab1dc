/*
 * Byte constants from which the HCE card emulation builds its APDU answers. They cover two-byte
 * status words, GET DATA and FCI tags, record EF type codes, key identifiers and answer lengths.
 * The class holds only statics. Nothing is computed beyond the static initialiser turning int
 * literals into byte arrays through bytes.
 */
package app.hce;

/**
 * Status words (ISO 7816-4 / Calypso) and tags that the HCE card emulation answers with.
 */
public final class ConsentRepository {
    private ConsentRepository() {
    }

    /**
     * Takes ints so that literals such as 0x90 need no cast. Each value keeps only its low eight
     * bits, so 0x90 becomes the byte -112.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    public static final byte[] SW_SUCCESSFUL_EXECUTION = bytes(0x90, 0x00);
    public static final byte[] SW_NO_PRECISE_DIAGNOSIS = bytes(0x6F, 0x00);
    /**
     * This is the same array object as SW_NO_PRECISE_DIAGNOSIS, not a copy. It and failedResponse
     * must stay below that field, since static fields are set in textual order.
     */
    public static final byte[] SW_GET_DATA_DEFAULT = SW_NO_PRECISE_DIAGNOSIS;
    public static final byte[] SW_SERVICE_INVALIDATED = bytes(0x62, 0x83);
    public static final byte[] SW_COUNTER_EXHAUSTED = bytes(0x64, 0x00);
    /**
     * Several names share one status word: 67 00 here, and likewise 69 85, 6B 00 and 6D 00 below,
     * so an answer alone cannot tell them apart. Each is still its own array, so compare them with
     * Arrays.equals, not ==.
     */
    public static final byte[] SW_UNSUPPORTED_LC_VALUE = bytes(0x67, 0x00);
    public static final byte[] SW_WRONG_CHALLENGE_LENGTH = bytes(0x67, 0x00);
    public static final byte[] SW_UPDATE_OR_WRITE_RECORD_WRONG_LENGTH = bytes(0x67, 0x00);
    public static final byte[] SW_COMMAND_FORBIDDEN = bytes(0x69, 0x81);
    public static final byte[] SW_SECURITY_CONDITIONS_NOT_FULFILLED = bytes(0x69, 0x82);
    public static final byte[] SW_ACCESS_FORBIDDEN = bytes(0x69, 0x85);
    public static final byte[] SW_SESSION_NOT_OPEN = bytes(0x69, 0x85);
    public static final byte[] SW_INCORRECT_SIGNATURE = bytes(0x69, 0x88);
    public static final byte[] SW_COUNTER_LIMIT_EXCEEDED = bytes(0x6A, 0x80);
    public static final byte[] SW_KEY_INDEX_NOT_SUPPORTED = bytes(0x6A, 0x81);
    public static final byte[] SW_FILE_NOT_FOUND = bytes(0x6A, 0x82);
    public static final byte[] SW_RECORD_NOT_FOUND = bytes(0x6A, 0x83);
    public static final byte[] SW_P2_VALUE_NOT_SUPPORTED = bytes(0x6A, 0x86);
    public static final byte[] SW_DATA_OBJECT_NOT_FOUND = bytes(0x6A, 0x88);
    public static final byte[] SW_INCORRECT_P1_P2 = bytes(0x6B, 0x00);
    public static final byte[] SW_OFFSET_OUT_OF_RANGE = bytes(0x6B, 0x00);
    public static final byte[] SW_UNSUPPORTED_INS_CODE = bytes(0x6D, 0x00);
    public static final byte[] SW_AES_KEYS_NOT_SUPPORTED = bytes(0x6D, 0x00);

    /** Answer of the HCE services when the user cannot validate. */
    public static final byte[] failedResponse = SW_NO_PRECISE_DIAGNOSIS;

    /** GET DATA tags (P1 P2 = 00 tag). */
    public static final byte[] GET_DATA_TAG_AID = bytes(0x4F);
    public static final byte[] GET_DATA_TAG_EF_LIST = bytes(0xC0);
    public static final byte[] GET_DATA_TAG_AID_LIST = bytes(0xD0);

    /** FCI tags of the SELECT APPLICATION answer. */
    public static final byte[] FCI_TEMPLATE_TAG = bytes(0x6F);
    public static final byte[] DF_NAME_TAG = bytes(0x84);
    public static final byte[] FCI_PROPRIETARY_TEMPLATE_TAG = bytes(0xA5);
    /**
     * BF 0C is the only two-byte tag here, so code reading these tags cannot assume one byte per
     * tag.
     */
    public static final byte[] FCI_ISSUER_DISCRETIONARY_DATA_TAG = bytes(0xBF, 0x0C);
    public static final byte[] DISCRETIONARY_DATA_TAG = bytes(0x53);
    public static final byte[] APPLICATION_SERIAL_NUMBER_TAG = bytes(0xC7);

    /** EF types read by record: linear, cyclic, simulated counter, counters. */
    public static final String[] RECORD_EF_TYPES = {"02", "04", "08", "09"};

    /** KIF of the issuer (key 1), load (key 2) and debit (other) keys. */
    public static final byte[] SESSION_KEY_DATA_1 = bytes(0x21);
    public static final byte[] SESSION_KEY_DATA_2 = bytes(0x27);
    public static final byte[] SESSION_KEY_DATA_DEFAULT = bytes(0x30);

    /** Length of the OPEN SECURE SESSION answer ahead of the record, per challenge mode. */
    public static final int SESSION_RESPONSE_LENGTH_0 = 4;
    public static final int SESSION_RESPONSE_LENGTH_1 = 8;
    public static final int SESSION_RESPONSE_LENGTH_2 = 13;
}
