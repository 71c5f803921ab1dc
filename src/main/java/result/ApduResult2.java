/*
 * Mutable holder filled by its constructor; the array is stored as given, not copied.
 */
package result;

/** Outcome of an APDU batch run against an HCE service, with one record per command. */
public class ApduResult2 {
    public int status;
    public int code;
    public DataRecord[] responses;

    public ApduResult2(int status, int code, DataRecord[] responses) {
        this.status = status;
        this.code = code;
        this.responses = responses;
    }
}
