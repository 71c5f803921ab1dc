/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: a queued upload's row and target.
 */
package consent;

public final class QueuedUpload {
    public final long rowId;
    public final String target;

    public QueuedUpload(long rowId, String target) {
        this.rowId = rowId;
        this.target = target;
    }
}
