/*
 * Stand-in for Compose's draw transform of a canvas, written from the merged callback classes' use.
 */
package graphics;

public interface DrawCanvas {
    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void translateBy(float dx, float dy);

    void scale(float sx, float sy);
}
