/*
 * Shows loaded tariffs in a RecyclerView, one row per item pairing a loaded tariff with an
 * optional purchase. getItemViewType picks one of two row layouts from the tariff's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Subscription
 * rows show validity dates from the tariff's label/value information list, and other rows show
 * alert text and a remaining-tickets count. Both kinds then apply the purchase date, the title and
 * the parsed descriptions. Rows read the items list by position, so the list must not change
 * without notifying the adapter.
 */
package app.tariffs.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.parser.AlertParser
import app.payment4.PaymentUtils
import app.ticketing2.PurchaseHistoryWithLoadedTariff
import app.ui.click.ScreenClickDispatcher

import common.RecyclerItemTicketListTicketBinding
import common.RecyclerItemTicketListTicketMobeeBinding
import common.isToday

import databinding.LayoutBindings

import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSlidingSubscription
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription

import app.util.AppUtils as ByteOps
import tariffs.TariffListView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime

/**
 * items is held by reference, not copied, and indexed directly by adapter position.
 */
class TariffListAdapter(
        @JvmField val listener: TariffListView,
        val items: ArrayList<PurchaseHistoryWithLoadedTariff>
) : RecyclerView.Adapter<TariffListAdapter.TariffViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns 0 only when the tariff is present and is a subscription or a sliding subscription. A
     * null tariff or any other type gives 1. Because && binds tighter than ||, the inner null
     * check only repeats the outer one. Example: for a non-null sliding subscription that is not a
     * plain subscription, the outer test is false, !isSubscription is true, and (false || false)
     * is false, so the result is 0.
     */
    override fun getItemViewType(position: Int): Int {
        if ((items[position].loadedTariff.tariff == null || !items[position].loadedTariff.tariff!!.type.tariffIsSubscription()
                        && (items[position].loadedTariff.tariff == null || !items[position].loadedTariff.tariff!!.type.tariffIsSlidingSubscription()))) {
            return 1
        }
        return 0
    }

    inner class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Bind data to views
     */
    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        /**
         * Any exception during binding is caught here and passed to toTreat, so the steps after
         * the failing one are skipped and the row stays partly filled.
         */
        try {
            val titleTextView = holder.itemView.findViewById<View>(R.id.titleRelativeLayout).findViewById<View>(R.id.titleTextView) as TextView
            val endDateTextView = holder.itemView.findViewById<View>(R.id.endDateTextView) as TextView
            val descriptionTextView =
                    holder.itemView.findViewById<View>(R.id.descriptionTextView) as TextView
            val startDateTextView = holder.itemView.findViewById<View>(R.id.startDateTextView) as TextView
            val generatedDescriptionTextView = holder.itemView.findViewById<View>(R.id.descriptionGeneratedTextView) as TextView
            val alertDescriptionLinearLayout = holder.itemView.findViewById<View>(R.id.alertsLinearLayout)
            try {
                // This is wrapped on its own so that a layout without a vMobee view, whose lookup
                // gives null, does not stop the rest of the binding.
                holder.itemView.findViewById<RelativeLayout>(R.id.vMobee).setOnClickListener(ScreenClickDispatcher(this, 1))
            } catch (e: Exception) {
                e.toTreat()
            }

            val tariffAdapter = items[position].loadedTariff
            val purchase = items[position].purchasedTariff
            AlertParser.parseArticleDescriptions(tariffAdapter.tariff?.description)
            // The content frame is hidden on every row, whichever layout the row uses.
            holder.itemView.findViewById<View>(R.id.contentRecyclerContentFrameLayout).visibility = View.GONE
            // Type 0 rows read validity dates from tariffInformationList. Entries are matched by
            // label, and unknown labels are ignored.
            if (getItemViewType(position) == 0) {
                val alertDescription = holder.itemView.findViewById<View>(R.id.alertTextView) as TextView

                alertDescription.text = AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.text
                // A null tariffInformationList is treated as an empty list.
                for (i in 0 until (tariffAdapter.tariffInformationList?.size ?: 0)) {
                    var date: Date?
                    when (tariffAdapter.tariffInformationList!![i].label) {
                        "contractValidityStartDate" -> try {
                            // The contract start date uses the date_format resource in the French
                            // locale. The purchase block further down may replace this text.
                            val dateFormat = SimpleDateFormat(holder.itemView.context.getString(R.string.date_format), Locale.FRANCE)
                            date = ByteOps.parseDate(tariffAdapter.tariffInformationList!![i].value)
                            startDateTextView.text = dateFormat.format(date)
                        } catch (e: Exception) {
                            e.toTreat()
                        }

                        "contractValidityEndDateAndTimeInMs" -> try {
                            endDateTextView.visibility = View.VISIBLE
                            date = ByteOps.parseDate(tariffAdapter.tariffInformationList!![i].value)

                            // A date at or before the fixed cutoff shows as unlimited. A later
                            // date uses date_time_format when it falls today, and the_dt_format
                            // with the plain date otherwise.
                            if (date!!.time <= Date(852073200000L).time) {
                                endDateTextView.text = holder.itemView.context.getString(R.string.unlimited_date_tariff_item)
                            } else {
                                val dateFormatDisplay = SimpleDateFormat(holder.itemView.context.getString(R.string.date_format), Locale.FRANCE)
                                val dateFormatDisplayDay = SimpleDateFormat(holder.itemView.context.getString(R.string.date_time_format), Locale.FRANCE)

                                val datetime = DateTime(date)
                                if (datetime.isToday()) {
                                    endDateTextView.text = dateFormatDisplayDay.format(datetime.toDate())
                                } else {
                                    endDateTextView.text = holder.itemView.context.getString(R.string.the_dt_format, dateFormatDisplay.format(datetime.toDate()))
                                }
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        "contractDataPriceAmount" -> {
                            val price = tariffAdapter.tariffInformationList!![i].value.toDoubleOrNull()
                            if (price != null) PaymentUtils.formatPrice(price / 100)
                        }
                    }
                }
            } else {
                // Other rows reuse endDateTextView for the alert text and put the alert title in
                // alertDate. Each view, together with the alerts container, is made visible only
                // when its string is non-null and non-empty.
                val alertDate = holder.itemView.findViewById<View>(R.id.alertDateTextView) as TextView
                if (AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.title != null && !AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.title!!.isEmpty()) {
                    alertDate.visibility = View.VISIBLE
                    alertDescriptionLinearLayout.visibility = View.VISIBLE
                    alertDate.text = AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.title
                }
                if (AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.text != null && !AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.text!!.isEmpty()) {
                    endDateTextView.visibility = View.VISIBLE
                    alertDescriptionLinearLayout.visibility = View.VISIBLE
                    endDateTextView.text = AlertParser.parseAlertDescriptions(tariffAdapter.tariff?.alerts).purchaseAlertData.text
                }

                val remainingTickets = holder.itemView.findViewById<View>(R.id.remainingTicketsTextView) as TextView
                // Only entries labelled remaining_tickets are used, and if there are several, the
                // last value wins.
                for (i in 0 until (tariffAdapter.tariffInformationList?.size ?: 0)) {
                    when (tariffAdapter.tariffInformationList!![i].label) {
                        "remaining_tickets" -> {
                            remainingTickets.text = tariffAdapter.tariffInformationList!![i].value
                        }
                    }
                }
            }

            // This runs after both branches, so a purchase date overwrites the contract start date
            // set above. A purchase without a date keeps the earlier text. With no purchase, the
            // start date and the bold description are hidden.
            try {
                val boldDescriptionTextView = holder.itemView.findViewById<TextView>(R.id.boldDescriptionTextView)
                if (purchase == null) {
                    startDateTextView.visibility = View.GONE
                    boldDescriptionTextView.visibility = View.GONE
                } else {
                    boldDescriptionTextView.visibility = View.VISIBLE
                    startDateTextView.visibility = View.VISIBLE
                    if (purchase.purchaseDate != null) {
                        // The purchase date is formatted with date_format_short and placed inside
                        // the acquire_tariff_date string.
                        startDateTextView.text = holder.itemView.context.resources.getString(R.string.acquire_tariff_date, SimpleDateFormat(holder.itemView.context.getString(R.string.date_format_short), Locale.FRANCE).format(purchase.purchaseDate!!))
                    }
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            // A null tariff leaves the title empty.
            titleTextView.text = (tariffAdapter.tariff?.name)

            // Both description lines come from parsing the tariff description. When there is no
            // description, both views keep whatever text they already had.
            if (tariffAdapter.tariff?.description != null) {
                descriptionTextView.text = AlertParser.parseArticleDescriptions(tariffAdapter.tariff?.description).titleText.value
            }
            if (tariffAdapter.tariff?.description != null) {
                generatedDescriptionTextView.text = AlertParser.parseArticleDescriptions(tariffAdapter.tariff?.description).endDateText.value
            }
        } catch (e: Exception) {
            e.toTreat()
        }

    }

    /**
     * Inflate new row layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        // viewType 0 from getItemViewType gets the recycler_item_ticket_list_ticket_mobee layout,
        // and any other value gets the standard ticket layout. Rows are inflated without attaching
        // to the parent, because RecyclerView attaches them itself.
        if (viewType == 0) {
            val view = LayoutBindings.inflate<RecyclerItemTicketListTicketMobeeBinding>(LayoutInflater.from(parent.context), R.layout.recycler_item_ticket_list_ticket_mobee, parent, false).root
            return TariffViewHolder(view)
        } else {
            val view = LayoutBindings.inflate<RecyclerItemTicketListTicketBinding>(LayoutInflater.from(parent.context), R.layout.recycler_item_ticket_list_ticket, parent, false).root
            return TariffViewHolder(view)
        }
    }

}
