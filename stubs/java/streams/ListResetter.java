/*
 * Stand-in for a pool's list resetter, written from the merged callback classes' use: its kind.
 */
package streams;

public final class ListResetter {
    public final int type;

    public ListResetter(int type) {
        this.type = type;
    }
}
