/*
 * Stand-in for a frame callback of an animation handler, written from the merged callback classes' use.
 */
package frames;

import android.view.Choreographer;

public final class FrameTicker implements Choreographer.FrameCallback {
    public final Object owner;
    public final int kind;
    public long lastFrameNanos;

    public FrameTicker(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        lastFrameNanos = frameTimeNanos;
    }
}
