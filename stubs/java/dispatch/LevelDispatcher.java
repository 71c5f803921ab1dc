/*
 * Stand-in for the receiver that a memory level callback forwards to.
 */
package dispatch;

public interface LevelDispatcher {
    void dispatchLevel(int level);

    void dispatchStop();
}
