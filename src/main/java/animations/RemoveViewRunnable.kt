/*
 * Runs after the fade-out and detaches the view from the ViewGroup holding it. The safe cast turns
 * this into a no-op when the view has no parent.
 */
package animations

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout

/**
 * End action of a payment form view's fade-out (PaymentDialogFragment.clearPaymentForm): removes the
 * view from the form, emptying it first when it is a plain LinearLayout, as the unanimated path does.
 */
class RemoveViewRunnable(private val kind: Int, private val view: View, private val fragment: Any) : Runnable {
    override fun run() {
        // TextInputLayout extends LinearLayout, so it is excluded here and keeps its children.
        if (view is LinearLayout && view !is TextInputLayout) {
            view.removeAllViews()
        }
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
