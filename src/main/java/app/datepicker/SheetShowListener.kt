/*
 * Once the bottom sheet dialog is shown, it finds the sheet view by a fixed resource id, sets that
 * view's behavior state, and then lets outside touches cancel the dialog.
 */
package app.datepicker

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Expands the sheet (state 3) once the dialog is shown */
class SheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        val dialog = d as BottomSheetDialog
        // A null result makes the !! on the next line throw.
        val sheet = dialog.findViewById<FrameLayout>(2131362151)
        BottomSheetBehavior.from(sheet!!).setState(3)
        // Outside-touch cancel is turned on here, although PaymentSelectorFragment.onStart sets
        // the same flag to false.
        dialog.setCanceledOnTouchOutside(true)
    }
}
