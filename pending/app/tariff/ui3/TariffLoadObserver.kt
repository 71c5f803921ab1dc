/*
 * Turns one-shot emissions from the tariffs view model into views on the hosting screen, and
 * [kind] chooses the branch. Kind 0 toggles the footer message, kind 1 passes a loaded user on,
 * kind 2 builds the in-use ticket card with its countdown, and any other kind rebuilds the list of
 * loaded tariff cards. Kinds 0 and 2 read their payload through take(), while kind 1, the list
 * branch and currentTariffs() read value. The state lives on the host: its binding views, the
 * cached inflater and subscriptionEndDate. The wallet-prefs keys isCorrespondence and
 * nbPassengersFirstValidation are also written here. Most view work runs inside try/catch blocks
 * that pass the exception to toTreat.
 */
package app.tariff.ui3

import eu.zensarel.nfcniceticket.R
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding2.BindingAdapters
import app.oneshot.OneShotValue
import app.parser.AlertParser
import app.ticketing.coupon.TariffClickListener
import app.ui.flow.ErrorDialogs
import app.util.ByteOps
import at.grabner.circleprogress.CircleProgressView
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSlidingSubscription
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.user.domain.entities.User
import wallet.prefs.WalletPrefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * Observer callbacks of the tariffs screen hosted by [fragment]; [kind] selects which callback runs.
 */
class TariffLoadObserver(private val fragment: KeyboardHost, private val kind: Int) : (Any?) -> Unit {

    /**
     * Reads the current emission of the view model's tariffs holder through value, not take(), and
     * returns the first element of its pair as the tariff list. A null at any step (no emission,
     * null pair or null first) gives a new empty list.
     */
    private fun currentTariffs(): ArrayList<LoadedTariff> =
        ((fragment.viewModel().tariffs.value as OneShotValue<*>?)?.value as Pair<*, *>?)
            ?.first as ArrayList<LoadedTariff>? ?: arrayListOf()

    /**
     * Payload is a Pair of an in-use tariff (or null) and a status code. On success, a null tariff
     * falls back to the plain list. A tariff is only drawn while the host is added. Any other code
     * opens the retry error dialog.
     */
    private fun handleTariffResult(o: Any?) {
        val value: Pair<*, *>? = (o as OneShotValue<*>).take() as Pair<*, *>?
        if (value != null) {
            val listTariffs = value.first
            // The code is compared through Number.toInt, so any boxed numeric type matches
            // SUCCESS.code.
            if ((value.second as Number).toInt() == GlobalReturnEnum.SUCCESS.code) {
                if (listTariffs == null) {
                    fragment.showLoadedTariffs(currentTariffs())
                } else if (fragment.isAdded()) {
                    val tariff = listTariffs as InUseTariff
                    val tariffsList = currentTariffs()
                    try {
                        fragment.binding.footerLayout.visibility = View.GONE
                        fragment.binding.footerTitle.visibility = View.VISIBLE
                        fragment.binding.footerTitle.text = fragment.getResources().getText(R.string.tickets_in_use)
                        // Only index 0 is removed, so when the container holds the previous in-use
                        // card, a repeated emission replaces it instead of stacking a second card.
                        if (fragment.binding.footerContainer.childCount > 0) {
                            fragment.binding.footerContainer.removeViewAt(0)
                        }
                        // End of validity is the first validation time plus travelDuration
                        // minutes. For example, a ticket validated at 10:00 with a travelDuration
                        // of 45 gives 10:45. A missing validation date counts as now and a missing
                        // duration as 0, which puts the end at about now.
                        val firstValidationDate = tariff.firstValidationDate ?: Date()
                        val durationMinutes = tariff.tariff?.travelDuration ?: 0L
                        val validityEndDate = Date(firstValidationDate.time + TimeUnit.MINUTES.toMillis(durationMinutes))
                        // A ticket past its end is not drawn, and the loaded list is shown
                        // instead.
                        if (Date().after(validityEndDate)) {
                            fragment.showLoadedTariffs(tariffsList)
                        } else {
                            val inUseTicketLayout = fragment.createInUseTariffView(tariff)
                            val titleTicket = inUseTicketLayout.findViewById<View>(R.id.ticketName_id) as? TextView
                            if (titleTicket != null) titleTicket.text = tariff.tariff?.name
                            val walletPrefs = WalletPrefs(fragment.requireContext())
                            val editor = walletPrefs.editor
                            // Keeps the last eventTotalJourneys value found and stays empty when
                            // the tariff has none; it is both shown on the card and possibly
                            // stored below.
                            var nbPassengers = ""
                            for (info in tariff.additionalInfo) {
                                // For eventCode_TYPE, the values 0001 and 0010 store
                                // isCorrespondence as false and 0110 stores it as true. Any other
                                // value leaves the stored flag unchanged.
                                when (info.label) {
                                    "eventTotalJourneys" -> {
                                        nbPassengers = info.value
                                        inUseTicketLayout.findViewById<View>(R.id.numberPersonsLayout).visibility = View.VISIBLE
                                        val valueView = inUseTicketLayout.findViewById<View>(R.id.eventTotalJourneysValue) as? TextView
                                        if (valueView != null) valueView.text = nbPassengers
                                    }
                                    "eventCode_TYPE" -> when (info.value) {
                                        "0001", "0010" -> try {
                                            // commit() writes synchronously, so the flag is
                                            // already stored when it is read back below. With a
                                            // null editor nothing is written.
                                            editor?.putBoolean("isCorrespondence", false)
                                            editor?.commit()
                                        } catch (e: Exception) {
                                            e.toTreat()
                                        }
                                        "0110" -> try {
                                            editor?.putBoolean("isCorrespondence", true)
                                            editor?.commit()
                                        } catch (e: Exception) {
                                            e.toTreat()
                                        }
                                    }
                                }
                            }
                            val tarifId = tariff.tariff?.id
                            // Only for tariff id "208", the passenger count is saved unless the
                            // stored isCorrespondence flag is true. The read must come after the
                            // loop above, because the loop may just have committed that flag.
                            if (tarifId == "208") {
                                if (walletPrefs.prefs?.getBoolean("isCorrespondence", false) != true) {
                                    try {
                                        editor?.putString("nbPassengersFirstValidation", nbPassengers)
                                        editor?.commit()
                                    } catch (e: Exception) {
                                        e.toTreat()
                                    }
                                }
                            }
                            // The card is added before the timer lookup, because the timer is
                            // searched inside footerContainer and comes from this card. The
                            // non-null cast throws if the card has no tariff_timer, and the outer
                            // catch handles it.
                            fragment.binding.footerContainer.addView(inUseTicketLayout)
                            val circleProgress = fragment.binding.footerContainer.findViewById<View>(R.id.tariff_timer) as CircleProgressView
                            // While a ticket is in use, the back button gets the kind-1
                            // ClickListener. The refresh button is hidden and the cart image loses
                            // its click handler, and neither is restored in this class.
                            inUseTicketLayout.findViewById<View>(R.id.back_to_home_button).setOnClickListener(ClickListener(fragment, 1))
                            fragment.binding.rootView.findViewById<View>(R.id.refresh_tickets_button)?.visibility = View.INVISIBLE
                            fragment.binding.rootView.findViewById<View>(R.id.shopping_cart_image_view)?.setOnClickListener(null)
                            // Subscriptions and sliding subscriptions hide the progress circle and
                            // get no countdown; every other tariff counts down to its end of
                            // validity.
                            if (tariff.tariff?.let { tariffIsSubscription(it.type) } == true ||
                                tariff.tariff?.let { tariffIsSlidingSubscription(it.type) } == true) {
                                circleProgress.visibility = View.GONE
                            } else {
                                // Remaining time in milliseconds; for example, an end of 10:45
                                // checked at 10:30 gives 900000. The expiry check above keeps it
                                // from going negative at that moment.
                                val validityTimeMillis = validityEndDate.time - Date().time

                                val countdownTimer: CountDownTimer = ValidityCountdown(validityTimeMillis, circleProgress, fragment, tariff, inUseTicketLayout)
                                countdownTimer.start()
                            }
                        }
                    } catch (e: Exception) {
                        // A failure here leaves the footer as far as it was built, for example
                        // with the title shown but no card.
                        e.toTreat()
                    }
                }
            } else {
                // The raw status code goes to the dialog with the "A_RETRY" action; the fetched
                // dialog itself is not used here.
                val dialog = ErrorDialogs.getDialog()
                ErrorDialogs.show(fragment.requireActivity(), fragment.requireActivity(), (value.second as Number).toInt(), "A_RETRY")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun invoke(o: Any?) {
        // Kinds other than 0, 1 and 2 all fall to the list branch.
        when (kind) {
            0 -> { // footer message visibility
                // The safe cast ignores a payload that is not a Boolean, as it does a null one.
                val show: Boolean? = (o as OneShotValue<*>).take() as? Boolean
                if (show != null) {
                    try {
                        // The message shows only when requested and either no card is in the
                        // footer or the list is not visible. For example, show=true with a card
                        // present and the list VISIBLE hides it, while show=true with the list
                        // GONE shows it. The title is hidden only when the message shows.
                        val noTicketsToDisplay: Boolean = fragment.binding.footerContainer.childCount == 0 || fragment.binding.fourthLayout.visibility != View.VISIBLE
                        val displayLayout: Boolean = (show && noTicketsToDisplay)
                        fragment.binding.footerLayout.visibility = if (displayLayout) View.VISIBLE else View.GONE
                        if (displayLayout) {
                            fragment.binding.footerTitle.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                }
            }
            1 -> { // user loaded
                // Reads value rather than take(), and a null user is passed on as is.
                val user: User? = (o as OneShotValue<*>).value as User?
                try {
                    fragment.onUserLoaded(user)
                } catch (e: Exception) {
                    e.toTreat()
                }
            }
            2 -> handleTariffResult(o) // tariff in use
            else -> { // list of loaded tariffs
                // Reads value rather than take(). A null pair or any non-success code goes to the
                // error dialog at the end.
                val value: Pair<*, *>? = (o as OneShotValue<*>).value as Pair<*, *>?
                if (value != null && (value.second as Number).toInt() == GlobalReturnEnum.SUCCESS.code) {
                    // The header is hidden on any success, even when the list then turns out
                    // empty.
                    fragment.binding.headerBinding.root.visibility = View.GONE
                    val listTariffs = value.first as ArrayList<LoadedTariff>?
                    if (listTariffs != null && listTariffs.size > 0) {
                        try {
                            fragment.binding.fourthLayout.visibility = View.VISIBLE
                            fragment.binding.subtitleView.visibility = View.VISIBLE
                            fragment.binding.footerLayout.visibility = View.GONE
                            // Each emission clears and rebuilds all cards, so no card from an
                            // earlier list remains.
                            fragment.binding.fourthLayout.removeAllViews()

                            for (i in listTariffs.indices) {
                                // The inflater is created once through createInflater(null) and
                                // cached on the host for later items and emissions.
                                val layout = fragment.inflater
                                    ?: fragment.createInflater(null).also { fragment.inflater = it }
                                val layoutItem = layout.inflate(R.layout.tariff_ticket_layout, null)
                                val layoutTicket = layoutItem.findViewById<View>(R.id.tariffTicketLayout) as LinearLayout
                                val ticketTitleTxt = layoutItem.findViewById<View>(R.id.ticketName_id) as? TextView
                                if (ticketTitleTxt != null) ticketTitleTxt.typeface = ResourcesCompat.getFont(ticketTitleTxt.context, R.font.sanspro_bold)
                                val ticketSubTitleTxt = layoutItem.findViewById<View>(R.id.ticketSubtitle) as? TextView
                                val ticketDescriptionTxt = layoutItem.findViewById<View>(R.id.ticketValidity) as? TextView

                                // For subscription and sliding-subscription tariffs only the inner
                                // ticket layout is hidden. The item is still added with its date,
                                // separator and click listener.
                                if (listTariffs[i].tariff?.let { tariffIsSubscription(it.type) } == true) {
                                    layoutTicket.visibility = View.GONE
                                } else if (listTariffs[i].tariff?.let { tariffIsSlidingSubscription(it.type) } == true) {
                                    layoutTicket.visibility = View.GONE
                                } else layoutTicket.visibility = View.VISIBLE

                                layoutItem.findViewById<View>(R.id.ticketDateInvoice).visibility = View.VISIBLE
                                // The subtitle starts as the parsed description; subscriptions
                                // with an end date overwrite it further down.
                                ticketSubTitleTxt?.text = AlertParser.parseArticleDescriptions(listTariffs[i].tariff?.description).value.value
                                if (ticketTitleTxt != null) ticketTitleTxt.text = listTariffs[i].tariff?.name
                                // ticketDateStr keeps the last contractValidityEndDate that is not
                                // "0". nbValidateTickets appends every remaining_tickets value as
                                // text, and only for tariffs that are neither kind of
                                // subscription.
                                var ticketDateStr: String? = null
                                var nbValidateTickets = ""
                                for (info in listTariffs[i].tariffInformationList) {
                                    when (info.label) {
                                        "contractValidityEndDate" -> try {

                                            if (info.value != "0") {
                                                ticketDateStr = info.value
                                                val subscriptionDate: Date = ByteOps.parseDate(ticketDateStr!!)

                                                // subscriptionEndDate on the host keeps the latest
                                                // subscription end seen and is never reset here. For
                                                // example, ends on day 10, then day 20, then day 15
                                                // leave it at day 20.
                                                if (listTariffs[i].tariff?.let { tariffIsSubscription(it.type) } == true) {
                                                    if (fragment.subscriptionEndDate == null) {
                                                        fragment.subscriptionEndDate = subscriptionDate
                                                    }

                                                    if (subscriptionDate.time > (fragment.subscriptionEndDate ?: Date()).time) {
                                                        fragment.subscriptionEndDate = subscriptionDate
                                                    }
                                                }
                                            }
                                        } catch (e: ParseException) {
                                            e.toTreat()
                                        }
                                        "remaining_tickets" ->  if (listTariffs[i].tariff?.let { tariffIsSubscription(it.type) } == false &&
                                            listTariffs[i].tariff?.let { tariffIsSlidingSubscription(it.type) } == false) nbValidateTickets += info.value
                                    }
                                }
                                // A subscription with an end date shows it as validable. When the
                                // date is today it uses the special format with an empty suffix;
                                // otherwise it uses dd MMMM yyyy followed by the cancel-before
                                // text.
                                if (listTariffs[i].tariff?.let { tariffIsSubscription(it.type) } == true ||
                                    listTariffs[i].tariff?.let { tariffIsSlidingSubscription(it.type) } == true) {
                                    if (ticketDateStr != null && !ticketDateStr.isEmpty()) {
                                        val parsedDate: Date = ByteOps.parseDate(ticketDateStr)
                                        val ticketDate = DateTime(parsedDate)
                                        // Both formatters use Locale.FRANCE, so month names are
                                        // French whatever the device locale.
                                        val formatter: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE)
                                        val specialFormatter: SimpleDateFormat = SimpleDateFormat(fragment.getString(R.string.special_cycle_date_format_display), Locale.FRANCE)
                                        if (BindingAdapters.isToday(ticketDate)) {
                                            if (ticketSubTitleTxt != null) ticketSubTitleTxt.text = fragment.getString(R.string.validable_ticket, specialFormatter.format(ticketDate.toDate()), "")
                                        } else {
                                            if (ticketSubTitleTxt != null) ticketSubTitleTxt.text = fragment.getString(R.string.validable_ticket, formatter.format(ticketDate.toDate()), fragment.getString(R.string.cycle_cancel_before_date, ""))
                                        }
                                    }
                                }
                                // Subscriptions get empty text here, since nbValidateTickets stays
                                // empty for them.
                                ticketDescriptionTxt?.text = nbValidateTickets
                                // The listener receives the whole list plus this index, so it can
                                // resolve the tapped tariff itself.
                                layoutItem.setOnClickListener(TariffClickListener(listTariffs, i, fragment))
                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each item gets a
                                // dim10 bottom margin.
                                val itemParams = LinearLayout.LayoutParams(-1, -2)
                                itemParams.setMargins(0, 0, 0, fragment.getResources().getDimension(R.dimen.dim10).toInt())
                                layoutItem.layoutParams = itemParams
                                layoutItem.findViewById<View>(R.id.ticketSeparator).visibility = View.VISIBLE
                                fragment.binding.fourthLayout.addView(layoutItem)
                            }
                        } catch (e: Exception) {
                            // A failure stops the remaining items, and the cards already added
                            // stay visible.
                            e.toTreat()
                        }
                        // refreshDisplay runs outside the try, so it is called after both a full
                        // build and an aborted one.
                        fragment.viewModel().refreshDisplay()
                    } else {
                        try {
                            // An empty or null list hides both the subtitle and the list
                            // container, and refreshDisplay still follows.
                            fragment.binding.subtitleView.visibility = View.GONE
                            fragment.binding.fourthLayout.visibility = View.GONE
                        } catch (e: Exception) {
                            e.toTreat()
                        }
                        fragment.viewModel().refreshDisplay()
                    }
                } else {
                    // With a null pair there is no code, so GLOBAL_UNKNOWN_ERROR.code is shown
                    // instead.
                    val dialog = ErrorDialogs.getDialog()
                    ErrorDialogs.show(fragment.requireActivity(), fragment.requireActivity(), (value?.second as Number?)?.toInt() ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code, "A_RETRY")
                }
            }
        }
    }
}
