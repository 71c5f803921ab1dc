/*
 * Copies each animation frame's value into the drawable's alpha, whichever kind is given.
 */
package installments

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

class AlphaAnimationListener(private val drawable: Drawable, private val kind: Int)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                // Needs an int animator such as ValueAnimator.ofInt; a float value throws
                // ClassCastException.
                drawable.alpha = valueAnimator.animatedValue as Int
            }
            else -> {
                drawable.alpha = valueAnimator.animatedValue as Int
            }
        }
    }
}
