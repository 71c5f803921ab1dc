package app.ui.flow

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import eu.zensarel.nfcniceticket.ui.rce.error.RCEErrorPageActivity
import androidx.lifecycle.LifecycleOwner
import app.ticket.model.TicketItem
import eu.zensarel.nfcniceticket.R

/**
 * The error dialog with its code; action A_CLOSE_APP closes the application when the dialog is
 * dismissed.
 */
object ErrorDialogs {
    @JvmField
    var dialog: AlertDialog? = null

    @JvmStatic
    fun showError(activity: Activity, context: Context, code: Int, action: String) {
        // One dialog at a time: a screen that asks again while it shows gets the same one.
        if (dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_dialog_title)
            .setMessage(context.getString(R.string.error_dialog_message, code))
            .setCancelable(false)
            .setPositiveButton(R.string.error_dialog_close) { _, _ ->
                if (action == "A_CLOSE_APP") activity.finishAffinity()
            }
            .show()
    }

    /** The same dialog, asked for by a screen (its lifecycle owner) that may give no action. */
    @JvmStatic
    fun showErrorDialog(owner: LifecycleOwner, activity: Activity, code: Int, action: String?) =
        showError(activity, activity, code, action ?: "")

    /**
     * The error dialog of an order (its ticket item and order id); a close action finishes the
     * order's screen when the dialog is dismissed, as RceErrorNavigator does for it.
     */
    @JvmStatic
    fun showOrderErrorDialog(activity: Activity, context: Context, code: Int, action: String?, itemInfo: TicketItem?, orderId: Int) {
        // Retry-or-close opens the RCE error page with the order instead, as RceErrorNavigator does.
        if (action == "A_RETRY_OR_CLOSE") {
            activity.startActivity(Intent(activity, RCEErrorPageActivity::class.java).putExtra("error_title", "E [$code]")
                .putExtra("error_txt", context.getString(R.string.error_dialog_message, code)).putExtra("error_action", action)
                .putExtra("ITEM_INFO_WEB_API_EXTRA", itemInfo?.let { Gson().toJson(it) }).putExtra("ORDER_ID_EXTRA", orderId))
            return
        }
        if (dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_dialog_title)
            .setMessage(context.getString(R.string.error_dialog_message, code))
            .setCancelable(false)
            .setPositiveButton(R.string.error_dialog_close) { _, _ ->
                if (action == "A_CLOSE_APP" || action == "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION") activity.finish()
            }
            .show()
    }
}
