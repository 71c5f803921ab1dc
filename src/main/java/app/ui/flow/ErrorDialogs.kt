/*
 * Shows the error dialog and routes its single button to a navigator coroutine on the main thread.
 * The shared dialog field makes the dialog one per app: a new request is dropped while a dialog
 * shows for a screen that is still alive, and replaces it once that screen is finishing or
 * destroyed. Order errors take their own path, which may skip the dialog and open the RCE error
 * page at once.
 */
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The error dialog with its code; its button hands the action to the program's navigator for it
 * (ErrorActionNavigator, or RceErrorNavigator for an order).
 */
object ErrorDialogs {
    /**
     * The dialog last shown by either method; JvmField makes it a plain static field for Java. Its
     * ownerActivity tells the reuse check which screen it belongs to.
     */
    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Called from Java; the navigator gets the action string as given, together with the activity
     * and code.
     */
    @JvmStatic
    fun showError(activity: Activity, context: Context, code: Int, action: String) {
        // One dialog at a time: a screen that asks again while it shows gets the same one.
        if (dialog?.isShowing == true && dialog?.ownerActivity?.let { it.isFinishing || it.isDestroyed } != true) return
        // Not cancelable, so only the button closes it. The owner is set after show, so the next
        // call can test whether this screen is finishing.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_dialog_title)
            .setMessage(context.getString(R.string.error_dialog_message, code))
            .setCancelable(false)
            .setPositiveButton(R.string.error_dialog_close) { _, _ ->
                MainScope().launch { ErrorActionNavigator(action, activity, code) }
            }
            .show().apply { setOwnerActivity(activity) }
    }

    /** The same dialog, asked for by a screen (its lifecycle owner) that may give no action. */
    @JvmStatic
    fun showErrorDialog(owner: LifecycleOwner, activity: Activity, code: Int, action: String?) =
        showError(activity, activity, code, action ?: "")

    /** The error dialog of an order (its ticket item and order id), whose button hands them to RceErrorNavigator. */
    @JvmStatic
    fun showOrderErrorDialog(activity: Activity, context: Context, code: Int, action: String?, itemInfo: TicketItem?, orderId: Int) {
        // Retry-or-close opens the RCE error page with the order instead, as RceErrorNavigator does.
        if (action == "A_RETRY_OR_CLOSE") {
            // The item travels as Gson JSON, or as a null extra when there is none. The title is E
            // followed by the code in brackets.
            activity.startActivity(Intent(activity, RCEErrorPageActivity::class.java).putExtra("error_title", "E [$code]")
                .putExtra("error_txt", context.getString(R.string.error_dialog_message, code)).putExtra("error_action", action)
                .putExtra("ITEM_INFO_WEB_API_EXTRA", itemInfo?.let { Gson().toJson(it) }).putExtra("ORDER_ID_EXTRA", orderId))
            return
        }
        // Same reuse rule as showError.
        if (dialog?.isShowing == true && dialog?.ownerActivity?.let { it.isFinishing || it.isDestroyed } != true) return
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_dialog_title)
            .setMessage(context.getString(R.string.error_dialog_message, code))
            .setCancelable(false)
            .setPositiveButton(R.string.error_dialog_close) { _, _ ->
                MainScope().launch { RceErrorNavigator(action ?: "", activity, code, itemInfo, orderId) }
            }
            .show().apply { setOwnerActivity(activity) }
    }
}
