/*
 * Supplies a fast scroller's bubble and handle views and the bubble's reveal animation, sized
 * along the axis the scroller reports. createBubble must run before createShowAnimation or
 * getTextView, since both use bubbleView.
 */
package app.scroller.bubble;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Bubble indicator along the scroll axis. scroller.isVertical() picks heights when true and widths when
 * false.
 */
public class FastScrollerBubble extends ScrollerIndicatorBase {

    public View bubbleView;
    public View handleView;

    @Override
    public final int computeOffset() {
        boolean vertical = scroller.isVertical();
        float handleCenterAdjusted = vertical
                ? handleView.getHeight() / 2f
                : handleView.getWidth() / 2f;

        // Half the handle's length minus the bubble's whole length, truncated toward zero: a 41 px
        // handle and a 100 px bubble give 20.5 - 100 = -79.5, returned as -79.
        return (int) (handleCenterAdjusted
                - (vertical
                ? bubbleView.getHeight()
                : bubbleView.getWidth()));
    }

    @Override
    public final BubbleReveal createShowAnimation() {
        View view = new SimpleViewWrapper(bubbleView).view;
        // Pivot fractions of 1 and 1 anchor the animation at the bubble's bottom-right corner.
        BubbleAnimator showAnimator = new BubbleAnimator(view, 1, 1);
        return new BubbleReveal(showAnimator);
    }

    @Override
    public final TextView getTextView() {
        // The inflated layout's root must be a TextView, or this cast throws ClassCastException.
        return (TextView) bubbleView;
    }

    @Override
    public final View createBubble(FastScroller fastScroller) {
        // With attachToRoot false, fastScroller supplies layout params, but the view is not added
        // to it here.
        bubbleView = LayoutInflater.from(scroller.getContext()).inflate(2131558477, fastScroller, false);
        return bubbleView;
    }

    @Override
    public final View createHandle() {
        handleView = new View(scroller.getContext());
        final int handleInset = scroller.isVertical()
                ? 0
                : scroller.getContext().getResources().getDimensionPixelSize(2131165341);
        final int handleInsetVertical = scroller.isVertical()
                ? scroller.getContext().getResources().getDimensionPixelSize(2131165341)
                : 0;
        // InsetDrawable takes left, top, right and bottom. A vertical scroller therefore insets
        // the drawable on its left and right, and a horizontal one on its top and bottom.
        InsetDrawable handleDrawable = new InsetDrawable(scroller.getContext().getDrawable(2131231028), handleInsetVertical, handleInset, handleInsetVertical, handleInset);
        handleView.setBackground(handleDrawable);
        int handleDimenLarger = scroller.getContext().getResources().getDimensionPixelSize(2131165338);
        int handleDimenSmaller = scroller.getContext().getResources().getDimensionPixelSize(2131165340);
        // The first dimension becomes the width when vertical and the height when horizontal; the
        // second takes the other side.
        ViewGroup.LayoutParams handleParams = new ViewGroup.LayoutParams(scroller.isVertical() ? handleDimenLarger : handleDimenSmaller, scroller.isVertical() ? handleDimenSmaller : handleDimenLarger);
        handleView.setLayoutParams(handleParams);
        return handleView;
    }
}
