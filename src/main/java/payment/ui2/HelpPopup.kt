/*
 * Builds the help icon for one form field and wires its tap. listener decides what follows when
 * the popup closes, and touchTarget is the same ImageView.
 */
package payment.ui2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.lambda.ViewClickAction
import com.google.android.gms.internal.measurement.Z1_2

/**
 * Help icon beside a form field; a tap shows the field's help layout in a full-screen popup
 * (ViewClickAction case 3), and the listener hears when that popup closes.
 */
class HelpPopup(val context: Context, @JvmField val field: BaseField, id: Int) {
    fun interface Listener {
        fun onPopupDismissed()
    }

    /** By default focus goes back to the field once its help is closed. */
    @JvmField
    var listener: Listener = Listener { field.requestFocus2() }

    val view: ImageView = ImageView(context).apply {
        this.id = id
        setImageResource(android.R.drawable.ic_menu_help)
    }

    /** The view whose touch area ActionRunnable case 0 enlarges. */
    @JvmField
    val touchTarget: View = view

    init {
        // Needs view, which is already initialized here because Kotlin runs initializers in
        // declaration order.
        Z1_2.I(view, ViewClickAction(captured = this, caseId = 3))
    }

    /**
     * margin goes on the start side: left in left-to-right layouts, right in right-to-left ones.
     */
    fun createLayoutParams(margin: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = margin
        }
}
