/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: an upload row's new status.
 */
package consent;

public final class UploadStatusUpdate {
    public final long rowId;
    public final Object target;
    public final int status;

    public UploadStatusUpdate(long rowId, Object target, int status) {
        this.rowId = rowId;
        this.target = target;
        this.status = status;
    }
}
