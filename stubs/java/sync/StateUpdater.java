/*
 * Stand-in for the registration of an applied-state observer, written from ActivityResultHandler's use.
 */
package sync;

public interface StateUpdater {
    void updateState();
}
