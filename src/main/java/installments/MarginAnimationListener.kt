package installments

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout

/** Applies the animated value as the bottom margin of the brand logo row. */
class MarginAnimationListener(private val host: CardInputView, kind: Int)
    : ValueAnimator.AnimatorUpdateListener {
    /**
     * The kind value is stored but never read in onAnimationUpdate.
     */
    private val kind = kind

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val params = host.logosFlexboxLayout.layoutParams as ConstraintLayout.LayoutParams
        // The animator must produce Int values, or this cast throws.
        params.bottomMargin = valueAnimator.animatedValue as Int
        // Editing the existing params does not trigger layout by itself.
        host.logosFlexboxLayout.requestLayout()
    }
}
