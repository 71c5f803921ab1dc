/*
 * Plain holder of a status and a code from an HCE lookup.
 */
package result;

/** Outcome of an HCE service state lookup: status 0 when the service is usable. */
public class ApduResult {
    public int status;
    public int code;
}
