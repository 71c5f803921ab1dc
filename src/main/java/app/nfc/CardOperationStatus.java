/*
 * Maps secure element result codes to enum values.
 */
package app.nfc;

/** Result of an operation on the secure element, by the code its calls return. */
public enum CardOperationStatus {
    SUCCESSFUL_OPERATION(0),
    SSE_NOT_INITIALIZED(1),
    UNKNOWN_ERROR(255);

    public final int code;

    CardOperationStatus(int code) {
        this.code = code;
    }

    /** The status of a code; a code without its own status is an unknown error. */
    public static CardOperationStatus fromCode(int code) {
        // A linear scan of all values: 0 gives SUCCESSFUL_OPERATION and 1 gives
        // SSE_NOT_INITIALIZED, while 2 or -1 fall through to UNKNOWN_ERROR.
        for (CardOperationStatus status : values()) {
            if (status.code == code) return status;
        }
        return UNKNOWN_ERROR;
    }
}
