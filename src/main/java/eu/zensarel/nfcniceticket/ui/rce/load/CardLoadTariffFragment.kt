/*
 * Shows the tariff of the current session while a card is awaited, then moves to the confirm or
 * fail screen once the write outcome arrives. The activity-scoped NfcViewModel is shared with the
 * next screens and carries the flags, status streams and write events used here. onCreateView
 * hides the tariff sections, subscribes to a status stream and to write events, and only then
 * enables NFC. The isReading flag picks the stream: when set, it is cleared, the model is reset
 * and status is observed; otherwise statusMirror is observed. onResume starts a new read only when
 * neither stream has an observer. Each status emission reveals the tariff sections and fills them.
 */
package eu.zensarel.nfcniceticket.ui.rce.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import base.BaseActivity
import app.ui.click.ScreenClickDispatcher
import databinding.CardLoadTariffBinding
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.format.formatAmount
import app.ticketing.result.NfcViewModel
import app.ticketing.result.WriteSuccess
import eu.zensarel.nfcniceticket.R

class CardLoadTariffFragment : Fragment() {
    /* ################################################################ */
    /* Fields                                                           */
    /* ################################################################ */
    private val viewModel by activityViewModels<NfcViewModel>()
    /**
     * Assigned only in onCreateView; later methods use it inside try blocks, so a failed inflate
     * ends in toTreat rather than a crash.
     */
    private lateinit var binding: CardLoadTariffBinding



    /* ################################################################ */
    /* Methods                                                          */
    /* ################################################################ */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        try {

            binding =
                CardLoadTariffBinding.inflate(inflater, container, false)

            // The fail screen calls setEnabled(true) again.
            viewModel.setEnabled(false)

            binding.setLifecycleOwner(this)
            binding.actionButton.setOnClickListener(ScreenClickDispatcher(this, 18))

            // The sections stay hidden until the first status emission fills them.
            hideResultViews()

            observeViewModel()

            // The card presented is written with the session's tariff: the outcome opens the
            // confirm step, or the fail step (the outcome of an earlier try is dropped first).
            viewModel.contractWriteEvents.value = null
            // Bound to viewLifecycleOwner, so the observer goes away with the view and cannot
            // navigate from a destroyed screen.
            viewModel.contractWriteEvents.observe(viewLifecycleOwner) {
                if (it != null) findNavController().navigate(if (it is WriteSuccess) R.id.cardLoadConfirmFragment else R.id.cardLoadFailFragment)
            }
            // Enabled last, after both observers are registered.
            viewModel.enableNfc(requireActivity())

            return binding.root

        } catch (e: Exception) {

            e.toTreat()
        }

        // Blank fallback view, returned when inflation or setup throws.
        return View(requireContext())
    }

    /**
     * The action bar is hidden here; the fail screen shows it again.
     */
    override fun onResume() {

        super.onResume()

        (activity as? BaseActivity)?.supportActionBar?.hide()

        // An observer is still registered, so no new read is started
        if (viewModel.status.hasObservers()) {

            return
        }

        if (viewModel.statusMirror.hasObservers()) {

            return
        }

        // Setting isReading makes observeViewModel take the status branch, which clears the flag
        // and resets once more.
        viewModel.isReading = true
        viewModel.reset()

        observeViewModel()
    }

    private fun hideResultViews () {

        try {

            binding.tariffSection.isVisible = false
            binding.tariffDetailSection.isVisible = false
            binding.tariffExtraSection.isVisible = false
        } catch (e: Exception) {

            e.toTreat()
        }
    }

    private fun observeViewModel () {

        if (viewModel.isReading) {

            viewModel.isReading = false
            viewModel.reset()

            viewModel.status.observe(viewLifecycleOwner) {

                showTariffInfo()
            }

            return
        }

        viewModel.statusMirror.observe(viewLifecycleOwner) {

            showTariffInfo()
        }
    }

    private fun showTariffInfo () {

        try {

            binding.tariffSection.isVisible = true
            binding.tariffDetailSection.isVisible = true
            binding.tariffExtraSection.isVisible = true

            binding.tariffTitle.text = viewModel.session?.title ?: ""
            // Amount is taken in cents: 250 becomes 2.5 before formatAmount, then the euro sign is
            // appended; a missing session shows 0.
            binding.tariffAmount.text = "${(viewModel.session?.amount ?: 0).toDouble()
                .div(100)
                .formatAmount()}\u20ac"
        } catch (e: Exception) {

            e.toTreat()
        }
    }
}
