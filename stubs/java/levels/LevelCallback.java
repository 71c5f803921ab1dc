/*
 * Stand-in for Glide's memory level callback (trim level, stop), as the merged callback classes implement it.
 */
package levels;

public interface LevelCallback {
    void dispatchLevel(int level);

    void dispatchStop();
}
