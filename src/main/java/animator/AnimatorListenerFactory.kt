/*
 * Restores the options frame once its fade-out ends. GONE takes the frame out of layout, and
 * resetting alpha to 1 lets a later visibility change show it fully opaque.
 */
package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.Fragment
import ui.cardmanagement.CardManagementFragment

/**
 * Animation-end listener, by kind: 7, the card management screen's options frame has faded out, so
 * it leaves the layout and gets its opacity back for the next time it is shown.
 */
class AnimatorListenerFactory(private val fragment: Fragment, private val kind: Int) : AnimatorListenerAdapter() {
    /**
     * The cast requires the fragment to be a CardManagementFragment; any other fragment throws
     * ClassCastException here.
     */
    override fun onAnimationEnd(animation: Animator) {
        (fragment as CardManagementFragment).binding.frameLayout.run {
            visibility = View.GONE
            alpha = 1f
        }
    }
}
