/*
 * Shows the card detected by the shared NFC view model and its contracts. onCreateView observes
 * detectedEvent: a null event or payload shows the loading row, and an array is passed to
 * showCards. onViewCreated attaches the adapter, renders any array already held and sends the
 * action button to the load step. showCards fills in the serial summary and the expiry date,
 * switches rows according to whether the array is empty, and gives the adapter only contracts
 * whose status is Valid, Suspended or Repaid.
 */
package eu.zensarel.nfcniceticket.ui.rce.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.CardDetailsBinding
import app.media.model.ContractInfo
import eu.zensarel.rceandroidlibrary.shared.entities.support.StatusValidity
import app.tariff.TariffAdapter
import app.ticketing.result.NfcViewModel
import install.ServiceInstallLauncher
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class CardDetailsStepFragment : Fragment() {

    val viewModel: NfcViewModel by activityViewModels()
    /**
     * Neither pattern has a zone field, so both parse in the default time zone; the second one
     * expects a literal Z character rather than an offset.
     */
    private val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val isoZonedDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    /**
     * SHORT style gives locale-dependent output.
     */
    private val displayDateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
    /**
     * The adapter gets an empty callback, so selecting an item has no effect here.
     */
    private val cardAdapter = TariffAdapter { }
    private lateinit var binding: CardDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return try {
            binding = CardDetailsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            viewModel.also {
                it.setEnabled(true)
                it.detectedEvent.observe(viewLifecycleOwner) { event ->
                    val cards = event?.value
                    if (cards != null) {
                        showCards(cards)
                    } else {
                        // Loading state: only the loading row is visible.
                        binding.cardList.visibility = View.GONE
                        binding.loadingRow.visibility = View.VISIBLE
                        binding.actionButton.visibility = View.GONE
                        binding.noCardsRow.visibility = View.GONE
                    }
                }
            }
            binding.root
        } catch (exp: Exception) {
            exp.toTreat()
            View(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            binding.cardList.also {
                it.adapter = cardAdapter
                it.layoutManager = LinearLayoutManager(it.context)
                it.isNestedScrollingEnabled = false
            }
            // Show cards already detected before this view was created
            if (viewModel.detectedEvent.value != null) {
                // The observer registered earlier also delivers the latest value once the view
                // starts, so showCards can run twice for the same array.
                viewModel.detectedEvent.value?.value?.let { cards ->
                    showCards(cards)
                }
            }
            binding.actionButton.also {
                it.setOnClickListener { _ ->
                    findNavController().navigate(
                        CardDetailsStepFragmentDirections.actionLoad(),
                    )
                }
                it.text = getString(R.string.main_install_card)
            }
        } catch (exp: Exception) {
            exp.toTreat()
        }
    }

    /**
     * Empty input gives "". Otherwise the zoneless pattern is tried first, then the Z pattern. If
     * both fail, the error is reported and the current date is shown; any other failure gives "".
     */
    fun formatDate(dateString: String): String {
        if (dateString.isEmpty()) return ""
        return try {
            val date = if (dateString.isEmpty()) {
                Date()
            } else {
                try {
                    isoDateFormat.parse(dateString)
                } catch (e: Exception) {
                    try {
                        isoZonedDateFormat.parse(dateString)
                    } catch (e: Exception) {
                        e.toTreat()
                        Date()
                    }
                }
            }
            displayDateFormat.format(date)
        } catch (exp: Exception) {
            exp.toTreat()
            ""
        }
    }

    fun showCards(cards: Array<ContractInfo>) {
        try {
            // Only the first contract feeds the summary serial.
            val user_card = cards.firstOrNull()

            binding.run {
                // The summary is hidden only when there is neither a media serial nor a first
                // contract.
                summaryRow.visibility = if (viewModel.mediaSerial == null && user_card == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // The view model's mediaSerial wins; otherwise the first contract's serial is
                // formatted, with 0L when the array is empty. A detached fragment yields null
                // text.
                summaryText.text = context?.getString(
                    R.string.info_card_serial_number,
                    viewModel.mediaSerial ?: ServiceInstallLauncher.formatSerialNumber(
                        user_card?.serialNumber ?: 0L
                    ),
                )
                val cardReader = viewModel.cardReader
                if (cardReader != null) {
                    // Expiry text changes only when both cardReader and its web API details are
                    // present; otherwise the previous text stays.
                    cardReader.mediaInfoWebApiDetails?.let {
                        expiryText.text = getString(
                            R.string.header_expiry_date,
                            formatDate(it.expirationDate.toString()),
                            ""
                        )
                    }
                }
                // Depends only on the array being non-empty, not on whether the expiry text was
                // set.
                expiryText.visibility =
                    if (cards.isEmpty()) View.GONE else View.VISIBLE
                loadingRow.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                noCardsRow.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
                // Adapter and a new layout manager are attached again on every call.
                listContainer.visibility = if (cards.isNotEmpty()) {
                    cardList.also { list ->
                        list.adapter = cardAdapter
                        list.layoutManager = LinearLayoutManager(list.context)
                    }
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Contracts with a null status are dropped; e.g. statuses Valid, null and Suspended
            // give two rows. noCardsRow uses the unfiltered array, so a non-empty array that
            // filters to nothing shows an empty list without that row.
            val filtered = cards.asList().filter {
                it.statusValidity?.let { status ->
                    status in setOf(StatusValidity.Valid, StatusValidity.Suspended, StatusValidity.Repaid)
                } ?: false
            }
            cardAdapter.submitList(filtered)
        } catch (exp: Exception) {
            exp.toTreat()
        }
    }
}
