/*
 * Stand-in for a progress and visibility listener, written from the merged callback classes' use.
 */
package listener;

public interface StatusListener {
    void onProgressUpdate(int percentComplete);

    void onVisibilityChanged(int visibility);
}
