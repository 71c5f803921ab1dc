/*
 * Base outcome holder; the no-argument constructor leaves code at 0, the success value.
 */
package result;

/** Outcome code of an HCE service operation (0 success, 255 failure). */
public class ServiceStatusResult {
    public int code;
    public int status;

    public ServiceStatusResult() {
    }

    public ServiceStatusResult(int code) {
        this.code = code;
    }
}
