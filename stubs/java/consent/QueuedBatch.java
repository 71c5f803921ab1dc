/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: a queued batch's row.
 */
package consent;

public final class QueuedBatch {
    public final long rowId;

    public QueuedBatch(long rowId) {
        this.rowId = rowId;
    }
}
