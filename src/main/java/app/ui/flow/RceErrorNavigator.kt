/*
 * Routes RCE errors. The same wallet and invalidated-application codes apply as in the general
 * navigator, but a close action only finishes the current activity. For the fallback page,
 * A_RETRY_OR_CLOSE opens RCEErrorPageActivity on the current task, while any other action opens
 * ErrorPageActivity in a cleared new task. The ticket item, serialized with Gson, and the order id
 * are attached as extras. Work sits between uiMutex.lock and an unlock in finally, and exceptions
 * go to toTreat.
 */
package app.ui.flow

import android.app.Activity
import android.content.Intent
import app.ticket.model.TicketItem
import com.google.gson.Gson
import eu.zensarel.nfcniceticket.ui.error.ErrorPageActivity
import eu.zensarel.nfcniceticket.ui.error.applicationinvalidated.ApplicationInvalidatedActivity
import eu.zensarel.nfcniceticket.ui.error.needwallet.NeedWalletActivity
import eu.zensarel.nfcniceticket.ui.rce.error.RCEErrorPageActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import errors.ApplicationErrorCode
import app.calypso2.AppLogger.Companion.getErrorMessageRes as errorMessageResId

suspend fun RceErrorNavigator(errorAction: String, activity: Activity, errorCode: Int, itemInfo: TicketItem?, orderId : Int) {
    uiMutex.lock()
    try {
        // Assigned once in the if/else below, because the code branches declare their own local i.
        val i: Intent
        val appError: ApplicationErrorCode = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND

        // Either close action just finishes this activity and starts nothing else.
        if ((errorAction == "A_CLOSE_APP" || errorAction == "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION")) {
            activity.finish()
            return
        }
        if ((errorCode == appError.code)) {
            val i = Intent(activity, NeedWalletActivity::class.java)
            activity.startActivity(i)
            activity.finish()
            return
        } else if ((errorCode == 7)) {
            val i = Intent(activity, ApplicationInvalidatedActivity::class.java)
            activity.startActivity(i)
            activity.finish()
            return
        }
        if ((errorAction != "A_RETRY_OR_CLOSE")) {
            i = Intent(activity.getApplicationContext(), ErrorPageActivity::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            i = Intent(activity.getApplicationContext(), RCEErrorPageActivity::class.java)
        }
        i.putExtra("error_title", "E [" + errorCode + "]")
        // The code is non-null here, so the message extra is always added.
        i.putExtra("error_txt", activity.getString(errorMessageResId(errorCode)))
        i.putExtra("error_action", errorAction)
        // ITEM_INFO_WEB_API_EXTRA is added only when itemInfo is non-null.
        itemInfo?.let {
            val ticketsInfo: String = Gson().toJson(it)
            i.putExtra("ITEM_INFO_WEB_API_EXTRA", ticketsInfo)
        }
        // ORDER_ID_EXTRA is sent as an Int on every path that reaches the error pages.
        i.putExtra("ORDER_ID_EXTRA", orderId)

        activity.startActivity(i)
    } catch (e: java.lang.Exception) {
        e.toTreat()
    } finally {
        uiMutex.unlock()
    }
}
