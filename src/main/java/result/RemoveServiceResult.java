/*
 * Plain mutable holder whose fields both start at 0.
 */
package result;

/** Outcome of removing an HCE service: status 0 done, 7 unknown AID, 1 missing file. */
public class RemoveServiceResult {
    public int status;
    public int code;
}
