/*
 * Stand-in for Compose's size companion holder, written from the merged callback classes' use.
 */
package geometry;

public final class Sizes {
    public static final SizeFactory factory = new SizeFactory();

    private Sizes() {
    }
}
