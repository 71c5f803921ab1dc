/*
 * Routes observed results and screen states of the purchase history activity to its views, with
 * the action code fixed at construction choosing the behaviour. The argument's type depends on
 * that code: codes 0 to 2 expect OneShotValue wrappers, 4 expects a UiState2, 3 ignores it, and
 * any other code casts it to a DialogChoice. Code 1 turns raw items into PurchasedTariff objects,
 * records them in the view model's pending map and groups them by date, while code 0 shows groups
 * built elsewhere; the optionTwo toggle decides which of the two feeds reaches the list. Error
 * dialogs opened by code 4 send the user's choice back to a new instance with code 5.
 */
package app.purchasehistory

import android.view.View
import app.dialog.DialogUtils
import app.oneshot.OneShotValue
import app.ticketing.result.CancelledState
import app.ticketing.result.DoneState
import app.ticketing.result.Idle
import app.ticketing.result.IdleState
import app.ticketing.result.ItemsResult
import app.ticketing.result.ProcessingState
import app.ticketing.result.ReadyState
import app.ticketing.result.UiState2
import app.ui.DialogChoice
import app.ui.flow.ErrorDialogs
import app.util.ByteOps
import com.bumptech.glide.d_2
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff

/**
 * Each instance serves exactly one action code, so one handler is created per observed source.
 */
class HistoricalStateHandler(
    private val activity: HistoricalActivity,
    private val action: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                val apiResultOneShot = value as OneShotValue<Pair<ArrayList<PurchaseGroup>, Int>>
                // A null taken value is ignored, so nothing in this branch runs for it.
                val result = apiResultOneShot.take()
                result?.let {
                    // Any code other than the success code opens the shared error dialog with the
                    // retry label, whatever the toggle state.
                    if (result.second != GlobalReturnEnum.SUCCESS.code) {
                        ErrorDialogs.showError(activity, activity, result.second, "A_RETRY")
                    } else if (activity.binding.optionTwo.isChecked) {
                        activity.showPurchases(result.first)
                    }
                }
            }

            1 -> {
                val itemResultOneShot = value as OneShotValue<ItemsResult>
                val itemResult = itemResultOneShot.take()
                itemResult?.let {
                    when (itemResult) {
                        is ItemsResult.Error -> {
                            // Hides the spinner and re-enables the view model before the error
                            // dialog opens, so the screen is usable again after it closes.
                            activity.binding.progressBar.visibility = View.GONE
                            activity.tariffViewModel.enabled = true
                            ErrorDialogs.showError(activity, activity, itemResult.errorCode, "A_RETRY")
                        }

                        is Idle -> {
                        }

                        is ItemsResult.Success -> {
                            // This feed fills the list only while optionTwo is unchecked, the
                            // opposite condition to code 0.
                            if (!activity.binding.optionTwo.isChecked) {
                                val viewModel = activity.tariffViewModel
                                val histories = itemResult.items!!
                                val tariffs = ArrayList<PurchasedTariff>()
                                val currentGroup = ArrayList<PurchasedTariff>()
                                val groups = ArrayList<PurchaseGroup>()
                                try {
                                    for (history in histories) {
                                        val name = history.name
                                        val dateText = history.date
                                        // A missing date leaves purchaseDate null rather than
                                        // failing.
                                        val purchaseDate = if (dateText != null) ByteOps.parseDate(dateText) else null
                                        val reference = history.reference
                                        val firstReference = history.reference
                                        val price = history.price
                                        val priceExcludingTax = history.priceExcludingTax
                                        val vatAmount = history.vatAmount
                                        val paymentMethod = history.paymentMethod
                                        val status = history.status
                                        val quantity = history.quantity.toInt()
                                        val secondDateText = history.date
                                        val secondDate = if (secondDateText != null) ByteOps.parseDate(secondDateText) else null
                                        // Arguments are positional, so their order must match the
                                        // PurchasedTariff constructor; the unknown fields are
                                        // passed as null.
                                        val tariff = PurchasedTariff(
                                            firstReference, name, null, null, null, price, priceExcludingTax, vatAmount,
                                            paymentMethod, secondDate, status, null, reference, quantity, purchaseDate, null, ""
                                        )
                                        tariffs.add(tariff)
                                        // Entries are keyed by transaction number, or the empty
                                        // string when it is null, so duplicate keys keep only the
                                        // last tariff; HistoricalClickListener looks receipts up
                                        // in this map by the tapped view's tag.
                                        viewModel.pending[tariff.transactionNumber ?: ""] = tariff
                                    }
                                    // Group consecutive tariffs that share the same formatted purchase date
                                    for ((index, tariff) in tariffs.withIndex()) {
                                        currentGroup.add(tariff)
                                        val nextIndex = index + 1
                                        // Only neighbouring items are compared, so labels A, A, B,
                                        // A give three groups: two items under A, one under B, one
                                        // under A.
                                        if (nextIndex < tariffs.size) {
                                            if (d_2.J(tariff.purchaseDate) != d_2.J(tariffs[nextIndex].purchaseDate)) {
                                                val label = d_2.J(tariff.purchaseDate)
                                                // A clone is stored because currentGroup is cleared
                                                // and reused for the next group; storing the list
                                                // itself would empty the saved group.
                                                val groupItems = currentGroup.clone() as ArrayList<PurchasedTariff>
                                                groups.add(PurchaseGroup(label, groupItems))
                                                currentGroup.clear()
                                            }
                                            // Skips the closing code below, which must run only
                                            // for the last tariff.
                                            continue
                                        }
                                        // The last tariff always closes whatever group is open, so
                                        // labels A, A, B end as [A, A] and [B]; an empty history
                                        // adds no groups and an empty list is shown.
                                        val label = d_2.J(tariff.purchaseDate)
                                        val groupItems = currentGroup.clone() as ArrayList<PurchasedTariff>
                                        groups.add(PurchaseGroup(label, groupItems))
                                    }
                                } catch (e: Exception) {
                                    // A failure stops both loops, but the groups finished before
                                    // it are still passed to showPurchases.
                                    e.toTreat()
                                }
                                activity.showPurchases(groups)
                            }
                        }
                    }
                }
            }

            2 -> {
                val stateOneShot = value as OneShotValue<HistoryLoadState>
                val state = stateOneShot.take()
                state?.let {
                    when (state) {
                        // Only LOADING shows the spinner; every other state hides it.
                        HistoryLoadState.LOADING -> {
                            activity.binding.progressBar.visibility = View.VISIBLE
                        }
                        else -> {
                            activity.binding.progressBar.visibility = View.GONE
                        }
                    }
                }
            }

            3 -> {
                try {
                    activity.binding.actionLayout.visibility = View.GONE
                    val tariffViewModel = activity.tariffViewModel
                    // A null serial throws here and is caught by the outer handler, so no card
                    // read starts.
                    val mediaSerial = activity.tariffViewModel.mediaSerial!!
                    // Whitespace is stripped first, so a serial such as "04 A1 B2" is read as
                    // "04A1B2".
                    tariffViewModel.readCard(mediaSerial.filterNot { it.isWhitespace() })
                    try {
                        // Separate handler so a missing lifecycle owner after the read has started
                        // is logged without reaching the outer catch.
                        activity.tariffViewModel.detectedEvent.removeObservers(activity.binding.lifecycleOwner!!)
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                } catch (e: Exception) {
                    e.toTreat()
                }
            }

            4 -> {
                // The cast sits outside the try, so a value of another type throws out of invoke.
                val state = value as UiState2
                try {
                    when (state) {
                        is DoneState -> { }


                        is UiState2.ErrorState -> {
                            activity.tariffViewModel.enabled = true
                            // The dialog's choice comes back through a handler built with code 5,
                            // which lands in the DialogChoice branch below.
                            DialogUtils.showDialog(
                                activity,
                                state.title,
                                state.subtitle,
                                activity.getString(R.string.ok_close),
                                activity.getString(R.string.title_retry_once),
                                state.resImage,
                                false,
                                HistoricalStateHandler(activity, 5)
                            )
                        }

                        ProcessingState -> {
                            // Unlike ReadyState, processing keeps the view model enabled while the
                            // secondary progress is shown.
                            activity.tariffViewModel.enabled = true
                            activity.binding.successAnimation.a(EmptyAnimatorListener())
                            activity.binding.successAnimation.visibility = View.VISIBLE
                            activity.binding.successAnimation.g()
                            activity.binding.secondaryProgress.visibility = View.VISIBLE
                            activity.binding.animationView.visibility = View.GONE
                            activity.binding.progressBar.visibility = View.GONE
                            activity.binding.titleText.text = activity.getString(R.string.title_activation_processing)
                        }

                        IdleState -> {
                            activity.tariffViewModel.enabled = true
                            activity.binding.actionLayout.visibility = View.VISIBLE
                            activity.binding.successAnimation.visibility = View.GONE
                            activity.binding.secondaryProgress.visibility = View.GONE
                            activity.binding.animationView.visibility = View.VISIBLE
                            activity.binding.progressBar.visibility = View.GONE
                            activity.binding.titleText.text = activity.getString(R.string.text_activation_ticket)
                            try {
                                // Enabling NFC is guarded on its own so a failure leaves the idle
                                // layout already set up above.
                                activity.tariffViewModel.enableNfc(activity)
                            } catch (e: Exception) {
                                e.toTreat()
                            }
                        }

                        ReadyState -> {
                            // Disabled while ready to read, and enabled again by the idle,
                            // processing and error states.
                            activity.tariffViewModel.enabled = false
                            activity.binding.successAnimation.visibility = View.INVISIBLE
                            activity.binding.secondaryProgress.visibility = View.VISIBLE
                            activity.binding.animationView.visibility = View.GONE
                            activity.binding.titleText.setText(R.string.title_ready_to_treat)
                        }

                        CancelledState -> {
                            try {
                                // Stops further status updates to this screen after cancellation;
                                // a missing lifecycle owner is only logged.
                                activity.tariffViewModel.status.removeObservers(activity.binding.lifecycleOwner!!)
                            } catch (e: Exception) {
                                e.toTreat()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.toTreat()
                }
            }

            else -> {
                // Reached for code 5 and any other unlisted code, which must then pass a
                // DialogChoice.
                val choice = value as DialogChoice
                when (choice) {
                    DialogChoice.CLOSE -> {
                        // Closing the error dialog leaves the screen through the normal back
                        // handling.
                        activity.onBackPressed()
                    }
                    DialogChoice.RETRY -> {
                        // Retry resets the view model so the read can be attempted again.
                        activity.tariffViewModel.reset()
                    }
                }
            }
        }
        return Unit
    }
}
