/*
 * Drives the order-payment screen of UpdateStatusOrderActivity by reacting to values pushed into a
 * single callback. The mode fixed at construction decides how each payload is read. Mode 0 unwraps
 * a web view entity and either loads a URL or loads HTML built from pspInformation. Mode 1 unwraps
 * an EventType and switches between the progress bar, the progress indicator, the after-payment
 * message panel and the web view, or shows error dialogs, starts other activities or plays a
 * success animation. Any other mode reads a DialogChoice from a dialog button. Every branch reads
 * shared state from activity.viewModel and touches views directly, so invoke must run on the main
 * thread after the activity's layout is set.
 */
package rce.status

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.DialogChoice
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import app.ui.flow.ErrorDialogs
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.nfcniceticket.ui.rce.error.UpdateStatusOrderError510Activity
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.oneshot.OneShotValue
import app.payment4.PaymentUtils
import bytes.ByteOps

/**
 * Implements the function type (Any) -> Unit, so one instance can be handed to any observer that
 * delivers untyped values. The caller must pair each mode with its payload class, because a
 * payload of another class throws ClassCastException at the cast in the matching branch.
 */
class UpdateStatusOrderCallback(
    private val activity: UpdateStatusOrderActivity,
    private val mode: Int,
) : (Any) -> Unit {
    /**
     * Dispatches on mode first and only then casts the payload. An unknown mode is not ignored: it
     * falls through to the dialog-choice branch.
     */
    override fun invoke(payload: Any) {
        when (mode) {
            // ============================
            // 0 == web view content
            // ============================
            0 -> {
                (payload as OneShotValue<UpdateStatusWebViewEntity>).run {
                    // Runs the block with the activity's companion object as receiver, so its
                    // members are in scope alongside those of the OneShotValue and the entity.
                    UpdateStatusOrderActivity.run {
                        // When take() yields null the whole branch is skipped and the screen is
                        // left as it was.
                        take()?.let { value ->
                            value.run {
                                // 0: load the URL, 1: push the HTML content
                                if (orderEnum.code == 0) {
                                    // URL mode. Enables the up arrow and reveals the toolbar close
                                    // icon and the web view. It hides the message panel and the
                                    // progress indicator and shows the progress bar while the page
                                    // loads.
                                    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                    val toolbar = activity.findViewById<Toolbar>(R.id.toolbarUpdateStatus)
                                    val imageViewCloseMain =
                                        toolbar.findViewById<View>(R.id.ivCloseMain)
                                    imageViewCloseMain?.visibility = View.VISIBLE
                                    activity.webView?.visibility = View.VISIBLE
                                    // Logs the URL taken from the entity's own returnedData. This
                                    // is a separate object from activity.viewModel.returnedData,
                                    // which is used for the title below.
                                    ByteOps.debugLog("url LOADED AT START OF THE PROGRAM ${(returnedData.first as app.ticketing.order.OrderInformation2?)?.pspInformation}")
                                    activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                        View.GONE
                                    activity.progressBar?.visibility = View.VISIBLE
                                    activity.progressIndicator?.visibility = View.GONE
                                    // The amount is divided by 100.0 before formatting. For
                                    // example, an amount of 1250 passes 12.5 to formatPrice, and
                                    // the title becomes the pay_amount string, a space, the
                                    // formatted price and "€". When viewModel.returnedData is null
                                    // the title is left untouched.
                                    activity.viewModel.returnedData?.let {
                                        activity.supportActionBar?.setTitle(activity.resources.getString(R.string.pay_amount) + " " + PaymentUtils.formatPrice(it.amount / 100.0) + "€")
                                    }
                                    // A null pspInformation or a null first element loads an empty
                                    // URL string rather than skipping the load.
                                    activity.webView?.loadUrl(((returnedData.first as app.ticketing.order.OrderInformation2?)?.pspInformation ?: ""))
                                } else if (orderEnum.code == 1) {
                                    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                    val toolbar =
                                        activity.findViewById<Toolbar>(R.id.toolbarUpdateStatus)
                                    val imageViewCloseMain =
                                        toolbar.findViewById<View>(R.id.ivCloseMain)
                                    imageViewCloseMain?.visibility = View.VISIBLE
                                    activity.webView?.visibility = View.VISIBLE
                                    activity.progressBar?.visibility = View.VISIBLE
                                    activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                        View.GONE
                                    activity.progressIndicator?.visibility = View.GONE
                                    // In this branch pspInformation is treated as markup and
                                    // passed through ByteOps.buildHtml before loading. A null
                                    // value becomes an empty page.
                                    val pushedHtml =
                                        (returnedData.first as app.ticketing.order.OrderInformation2?)?.pspInformation?.let { ByteOps.buildHtml(it) } ?: ""
                                    activity.viewModel.returnedData?.let {
                                        activity.supportActionBar?.setTitle(activity.resources.getString(R.string.pay_amount) + " " + PaymentUtils.formatPrice(it.amount / 100.0) + "€")
                                    }
                                    activity.webView?.loadDataWithBaseURL(
                                        "file:///android_res/mipmap/",
                                        pushedHtml,
                                        "text/html",
                                        "UTF-8",
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // ============================
            // 1 == order status events
            // ============================
            1 -> {
                (payload as OneShotValue<EventType>).run {
                    // Each event is handled at most once per take(). A null result means nothing
                    // happens.
                    take()?.let { event ->
                        when (event) {
                            // Sets up the waiting state before the order request. It hides the web
                            // view and shows the message panel with the amount, formatted the same
                            // way as the toolbar title in mode 0. It swaps the progress bar for
                            // the progress indicator.
                            EventType.ON_BEFORE_ORDER_REQUESTED -> {
                                activity.webView?.visibility = View.GONE
                                activity.viewModel.returnedData?.let {
                                    activity.findViewById<TextView>(R.id.tvCartTotalItemsDetail).text =
                                        activity.resources.getString(R.string.pay_amount) + " " + PaymentUtils.formatPrice(
                                            it.amount / 100.0
                                        ) + "€"
                                }
                                activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                    View.VISIBLE
                                activity.progressBar?.visibility = View.GONE
                                activity.progressIndicator?.visibility = View.VISIBLE
                                // Disables the up arrow and hides the close icon so the user
                                // cannot leave while the order is being placed.
                                activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                                activity.supportActionBar?.setTitle("")
                                val toolbar = activity.findViewById<Toolbar>(R.id.toolbarUpdateStatus)
                                val imageViewCloseMain =
                                    toolbar.findViewById<View>(R.id.ivCloseMain)
                                imageViewCloseMain?.visibility = View.GONE
                                // Clears both the action bar title and the activity title, so
                                // neither shows the pay amount set in mode 0.
                                activity?.setTitle("")
                                activity.findViewById<TextView>(R.id.tvMessageBeforeLaunch).text =
                                    activity.getString(R.string.message_before_launch_order)

                            }

                            // Clears every loading element and the web view first, so whichever
                            // outcome follows starts from an empty screen.
                            EventType.ON_ORDER_REQUESTED -> {
                                activity.progressBar?.visibility = View.GONE
                                activity.progressIndicator?.visibility = View.GONE
                                activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                    View.GONE
                                activity.webView?.visibility = View.GONE

                                // Branches on the numeric code carried by the event. Every code
                                // without its own case goes to the generic error dialog.
                                when (event.code) {
                                    // These codes share the generic error dialog. They pass the
                                    // close-and-go-to-main action key, which ErrorDialogs receives
                                    // along with the code.
                                    1, 400, 503, 500 -> {
                                        ErrorDialogs.showError(
                                            activity,
                                            activity,
                                            event.code,
                                            "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION"
                                        )
                                    }

                                    // Code 510 opens the dedicated error screen only when a
                                    // transactionId exists. Without one it falls back to the same
                                    // generic error dialog as the other codes.
                                    510 -> {
                                        if (activity.viewModel.transactionId != null) {
                                            val intent = Intent(
                                                activity,
                                                UpdateStatusOrderError510Activity::class.java
                                            )
                                            intent.putExtra(
                                                "ERROR_CODE",
                                                510
                                            )
                                            // The returned data is serialized to JSON with Gson so
                                            // it can travel as a String extra. When returnedData
                                            // is null, Gson produces the text "null".
                                            intent.putExtra(
                                                "ITEM_INFO_WEB_API_EXTRA",
                                                Gson().toJson(activity.viewModel.returnedData)
                                            )
                                            intent.putExtra(
                                                "ORDER_ID_EXTRA",
                                                activity.viewModel.orderId
                                            )
                                            intent.putExtra(
                                                "TRANSACTION_NUMBER_EXTRA",
                                                activity.viewModel.transactionId
                                            )
                                            // Starts the 510 screen without finishing this one, so
                                            // this activity stays on the back stack below it.
                                            activity.startActivity(intent)
                                        } else {
                                            ErrorDialogs.showError(
                                                activity,
                                                activity,
                                                event.code,
                                                "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION"
                                            )
                                        }
                                    }

                                    // Code 4 restarts MainActivity in a fresh task.
                                    // FLAG_ACTIVITY_CLEAR_TASK together with
                                    // FLAG_ACTIVITY_NEW_TASK removes every activity of the
                                    // existing task, including this one.
                                    4 -> {
                                        val intent = Intent(activity, MainActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        activity.startActivity(intent)
                                    }

                                    // Code 3 shows the order error dialog with a null action key,
                                    // passing the returned data and orderId so the dialog can
                                    // refer to the order.
                                    3 -> {
                                        activity.progressBar?.visibility = View.GONE
                                        activity.progressIndicator?.visibility = View.GONE
                                        activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                            View.GONE
                                        activity.webView?.visibility = View.GONE
                                        ErrorDialogs.showOrderErrorDialog(
                                            activity,
                                            activity,
                                            event.code,
                                            null,
                                            activity.viewModel.returnedData,
                                            activity.viewModel.orderId
                                        )
                                    }

                                    // These codes get the order error dialog with the
                                    // retry-or-close action.
                                    2, 50001011, 50001054, 50001122, 50001123 -> {
                                        try {
                                            activity.progressBar?.visibility = View.GONE
                                            activity.progressIndicator?.visibility = View.GONE
                                            activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                                View.GONE
                                            activity.webView?.visibility = View.GONE
                                            ErrorDialogs.showOrderErrorDialog(
                                                activity,
                                                activity,
                                                event.code,
                                                "A_RETRY_OR_CLOSE",
                                                activity.viewModel.returnedData,
                                                activity.viewModel.orderId
                                            )
                                        } catch (e: Exception) {
                                            e.toTreat()
                                            ErrorDialogs.showError(
                                                activity,
                                                activity,
                                                event.code,
                                                "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION"
                                            )
                                        }
                                    }

                                    else -> {
                                        // Any code not listed above, for example 404, ends in the
                                        // generic error dialog with the close-and-go-to-main
                                        // action.
                                        ErrorDialogs.showError(
                                            activity,
                                            activity,
                                            event.code,
                                            "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION"
                                        )
                                    }
                                }
                            }

                            // Success replaces the loading elements with the message panel and the
                            // success animation, and sets the after-success message text.
                            EventType.ON_SUCCESS -> {
                                activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                    View.VISIBLE
                                activity.progressBar?.visibility = View.GONE
                                activity.progressIndicator?.visibility = View.GONE
                                // The safe cast yields null if the view is not a
                                // LottieAnimationView. In that case no listener is added and no
                                // animation plays, but the text still changes.
                                val animation =
                                    activity.findViewById<View>(R.id.successLottieAnimationPayment) as? LottieAnimationView
                                animation?.visibility = View.VISIBLE
                                activity.findViewById<TextView>(R.id.tvMessageBeforeLaunch).text =
                                    activity.getString(R.string.message_after_success)

                                activity.webView?.visibility = View.GONE
                                // The listener is attached before playAnimation so it receives the
                                // callbacks of this run. Each success event adds a further
                                // listener to the same view.
                                animation?.addAnimatorListener(UpdateStatusAnimationListener(activity))
                                animation?.playAnimation()

                            }

                            EventType.ON_PAYMENT_READY -> {
                                // Makes Android rebuild the options menu through the activity's
                                // menu callbacks, so the menu can reflect that payment is ready.
                                activity.invalidateOptionsMenu()
                            }

                            // Hides all loading elements and the web view, then shows the generic
                            // error with the fixed code 1107, whatever code the event carries.
                            EventType.ON_USER_NOT_FOUND -> {
                                activity.progressBar?.visibility = View.GONE
                                activity.findViewById<View>(R.id.llMessageAfterPayment).visibility =
                                    View.GONE
                                activity.progressIndicator?.visibility = View.GONE
                                activity.webView?.visibility = View.GONE
                                ErrorDialogs.showError(
                                    activity,
                                    activity,
                                    1107,
                                    "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION"
                                )
                            }
                            else -> Unit
                        }
                    }
                }
            }

            // ============================
            // other == dialog button choice
            // ============================
            else -> {
                (payload as DialogChoice).run {
                    // Handles the button pressed in a dialog that this callback's owner shows.
                    when (this) {
                        DialogChoice.BUTTON_RIGHT -> {
                            // finish() only schedules this activity for removal, so the
                            // startActivity call below still runs. Because this screen leaves the
                            // back stack, pressing back in MainActivity does not return here.
                            activity?.finish()
                            activity.startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                )
                            )
                        }

                        // The left button performs no action, so the payment screen stays as it
                        // is.
                        DialogChoice.BUTTON_LEFT -> {
                        }
                    }
                }
            }
        }
    }
}
