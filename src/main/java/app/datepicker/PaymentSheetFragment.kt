/*
 * Shows the fragment_pay_sheet layout as a dialog that neither the back button nor an outside
 * touch can close. The window uses a custom animation style and a transparent background, and on
 * restore the recreated instance re-registers with the session.
 */
package app.datepicker

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.payment2.PaymentSession
import eu.zensarel.nfcniceticket.R

/** A non-cancelable payment sheet dialog */
class PaymentSheetFragment : DialogFragment() {
    companion object {
        /** A payment listener for higher order component callbacks */
        lateinit var listener: PaymentSession
    }

    /** Display function */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ): View? {
        // Reload activity's previous state
        if (state != null) {
            // The restored instance replaces the session's reference to the sheet and its fragment
            // manager.
            listener.selectorSheet = this
            listener.fragmentManager = parentFragmentManager
        }

        return inflater.inflate(R.layout.fragment_pay_sheet, container, false) as ConstraintLayout
    }

    /** Init function */
    override fun onViewCreated(view: View, state: Bundle?) {
        // Window animation and transparent background
        dialog!!.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Dialog utilities */
    override fun onCreateDialog(state: Bundle?): Dialog = super.onCreateDialog(
        state
    ).also {
        // Cancel by back press and by outside touch are both turned off, so only code can close
        // this sheet.
        it.setCancelable(false)
        it.setCanceledOnTouchOutside(false)
    }
}
