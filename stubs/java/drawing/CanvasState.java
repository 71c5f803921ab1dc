/*
 * Stand-in for Compose's draw context: the canvas and its size packed as two floats, written from the merged callback classes' use.
 */
package drawing;

import graphics.DrawCanvas;

public interface CanvasState {
    DrawCanvas getCanvas();

    long getSize();

    void setSize(long size);
}
