/*
 * Drives the card-reading step of a navigation flow through a view model scoped to the hosting
 * activity. The view is inflated with its binding and the button starts the reader. bindState sets
 * the title from the attempt count and registers observers. When the view model reports a detected
 * card, the fragment navigates to either the details step or the invalidated-card step. onResume
 * rebinds, after asking the view model to refresh, only when no status observer is present.
 */
package eu.zensarel.nfcniceticket.ui.rce.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import databinding.PurchaseControllerRceDetecModuleBinding
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ticketing.result.NfcViewModel
import app.ticketing.result.RceLoadAction

class CardReaderStepFragment : Fragment() {
    private val viewModel: NfcViewModel by activityViewModels()
    private lateinit var binding: PurchaseControllerRceDetecModuleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            binding = PurchaseControllerRceDetecModuleBinding.inflate(
                inflater,
                container,
                false
            ).apply {
                lifecycleOwner = this@CardReaderStepFragment    // essential for LiveData
            }

            // creates the shared view model before the state is bound
            viewModel

            binding.pageReaderCardButton.setOnClickListener {
                showReader()
            }

            bindState()
            return binding.root
        } catch (e: Exception) {
            e.toTreat()
        }
        // Reached only when inflation or binding threw, so the fragment still has a view to
        // return.
        return View(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // the state is already observed, nothing to rebind
        if (viewModel.status.hasObservers()) {
            return
        }
        // refresh is called before bindState, so the title reads the view model as it stands after
        // the refresh.
        viewModel.refresh()
        bindState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    private fun bindState() {
        // For example, a first visit with attempts at 0 shows the default title, and any nonzero
        // count shows the retry title.
        if (viewModel.attempts == 0) {
            binding.pageReaderCardTitle.text = getString(R.string.card_reader_title_default)
        } else {
            binding.pageReaderCardTitle.text = getString(R.string.card_reader_title_retry)
        }

        // The empty observer still counts as an observer, and onResume's hasObservers check relies
        // on it to skip rebinding.
        viewModel.status.observe(viewLifecycleOwner) { _ ->
        }
        // A card found by the reader (its contracts, taken once) opens the card's details step,
        // or, for a card the back end marks invalid, the invalidated-card step.
        viewModel.detectedEvent.observe(viewLifecycleOwner) { event ->
            if (event?.take() != null) findNavController().navigate(
                if (viewModel.cardReader?.mediaInfoWebApiDetails?.isInvalid == true) R.id.action_invalidated else R.id.action_details
            )
        }
    }

    private fun showReader() {
        try {
            // Disables through the view model before the reader starts. The listener then asks for
            // a READ run of the RCE flow when the reader calls it.
            viewModel.setEnabled(false)
            binding.cardReader.addListener {
                viewModel.triggerRceFlow(RceLoadAction.READ)
            }
            binding.cardReader.visibility = View.VISIBLE
            binding.cardReader.start()
            binding.pageReaderCardText.visibility = View.VISIBLE
            binding.pageReaderCardMessage.visibility = View.GONE
            binding.pageReaderCardDots.visibility = View.GONE
            binding.pageReaderCardButtonText.text = getString(R.string.card_reader_button)
        } catch (e: Exception) {
            // A failure here leaves in place whatever visibility changes had already run.
            e.toTreat()
        }
    }
}
