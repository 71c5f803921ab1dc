/*
 * Lists the contracts read from the card after a successful write, with its profile and the cancel
 * and confirm buttons. Contracts arrive as an array inside detectedEvent of the shared
 * NfcViewModel: an observer registered in onCreateView handles emissions, and onViewCreated also
 * reads the value already held. showCards sets a title from the media serial, shows the profile
 * section when a contract is a profile, switches between the empty and list views, and passes the
 * adapter only contracts whose validity is Valid, Suspended or Repaid. Both buttons go to
 * ConfirmClickListener, told apart by index 0 and 1.
 */
package eu.zensarel.nfcniceticket.ui.rce.loadconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import activity.contracts.StartActivityForResultContract
import app.ui.cardload.ConfirmClickListener
import app.media.model.ContractInfo
import eu.zensarel.rceandroidlibrary.shared.entities.support.StatusValidity
import databinding.CardLoadConfirmBinding
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import result.ActivityResultHandler
import app.tariff.TariffAdapter
import app.ticketing.result.NfcViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat

class CardLoadConfirmFragment : Fragment() {
    /* ################################################################ */
    /* Fields                                                           */
    /* ################################################################ */
    private val viewModel by activityViewModels<NfcViewModel>()
    private lateinit var binding: CardLoadConfirmBinding
    /**
     * Kept on the fragment, so each new view reattaches the same adapter and its list.
     */
    private val cardAdapter = TariffAdapter { card ->
    }

    private val dateFormatInput = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss",
    )
    private val dateFormatInput2 = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
    )
    private val dateFormatOutput = DateFormat.getDateInstance(DateFormat.SHORT)
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    val resultLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        ActivityResultHandler(this)
    )



    /* ################################################################ */
    /* Methods L1                                                       */
    /* ################################################################ */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        try {

            binding =
                CardLoadConfirmBinding.inflate(inflater, container, false)

            binding.setLifecycleOwner(this)

            viewModel.setEnabled(false)

            viewModel.detectedEvent.observe(viewLifecycleOwner) { event2 ->

                val cards = event2.value

                // Emissions whose value is not an array are ignored.
                if (cards !is Array<*>) return@observe

                showCards(cards as Array<ContractInfo>)
            }

            return binding.root

        } catch (e: Exception) {

            e.toTreat()
        }

        return View(requireContext())
    }

    /* ################################################################ */
    /* Methods L2                                                       */
    /* ################################################################ */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {

            binding.contractList.run {

                adapter = cardAdapter
                layoutManager = LinearLayoutManager(
                    context,
                )
                // Turning nested scrolling off leaves the scrolling to the list's parent.
                isNestedScrollingEnabled = false
            }

            // Hidden until showCards finds a profile contract.
            binding.profileSection.isVisible = false

            // Fills the list at once when the event was already set before this view existed.
            val event2 = viewModel.detectedEvent.value
            if (event2 != null) {

                val cards = event2.value
                if (cards is Array<*>) showCards(cards as Array<ContractInfo>)
            }

            binding.cancelButton.setOnClickListener(ConfirmClickListener(this, 0))
            binding.confirmButton.setOnClickListener(ConfirmClickListener(this, 1))
        } catch (e: Exception) {

            e.toTreat()
        }
    }

    fun showCards(cards: Array<ContractInfo>) {

        // A null media serial puts an empty string in the template.
        binding.contractsTitle.text = context?.getString(R.string.contracts_with_template, viewModel.mediaSerial ?: "")

        binding.profileSection.isVisible = false

        // With several profile contracts, the last one's title is shown.
        for (c in cards) {

            if (c.isProfil()) {
                binding.profileSection.isVisible = true
                binding.profileTitle.text = c.titleProduct ?: ""
            }
        }

        binding.placeholderView.isVisible = false
        // Empty and list views follow the full array, before the validity filter below.
        binding.emptyView.isVisible = cards.isEmpty()
        binding.listSection.isVisible = cards.isNotEmpty()

        if (cards.isNotEmpty()) {
            binding.contractList.run {

                adapter = cardAdapter
                layoutManager = LinearLayoutManager(
                    context,
                )
            }
        }

        try {

            // Contracts with null validity are dropped; from a Valid, a Suspended and a
            // null-validity contract, two rows are shown.
            cardAdapter.submitList(
                cards.filter { card ->

                    if (card.statusValidity == null) return@filter false

                    listOf(StatusValidity.Valid, StatusValidity.Suspended, StatusValidity.Repaid)
                        .contains(card.statusValidity)
                }
            )
        } catch (e: Exception) {

            e.toTreat()
        }
    }
}
