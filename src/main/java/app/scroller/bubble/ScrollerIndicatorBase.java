/*
 * Base for fast-scroller indicators: subclasses build the bubble, the handle, the text view and
 * the offset, while showAnimation creates the reveal animation on first request and caches it.
 */
package app.scroller.bubble;

import android.view.View;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class ScrollerIndicatorBase {

    public FastScroller scroller;
    public BubbleReveal showAnimation;
    public BubbleReveal hideAnimation;

    public abstract BubbleReveal createShowAnimation();

    public abstract View createBubble(FastScroller fastScroller);

    public abstract View createHandle();

    public abstract TextView getTextView();

    public abstract int computeOffset();

    /**
     * Returns whatever the public field holds; nothing in this class assigns it a non-null value.
     */
    public final BubbleReveal hideAnimation() {
        // no hide animation is provided, so this stays null
        if(hideAnimation == null) {
            hideAnimation = null;
        }

        return hideAnimation;
    }

    public final BubbleReveal showAnimation() {
        // Built lazily so the bubble view exists first; later calls return the same instance.
        if(showAnimation == null) {
            showAnimation = createShowAnimation();
        }

        return showAnimation;
    }
}
