/*
 * Stand-in for the log transport's uploader, written from ActivityResultHandler's use.
 */
package scheduling;

public final class Uploader {
    public final Object eventStore;

    public Uploader(Object eventStore) {
        this.eventStore = eventStore;
    }
}
