/*
 * Shows a ticket item's price from the static itemInfo, with a title fixed to "1" and an action
 * button dispatching screen code 16. onCreateView inflates the binding, attaches the
 * activity-scoped NfcViewModel and enables it. onViewCreated then fills the views. itemInfo must
 * be assigned before the view is created for a price to appear.
 */
package eu.zensarel.nfcniceticket.ui.rce.iteminfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.click.ScreenClickDispatcher
import app.binding2.CardBindingBase
import eu.zensarel.sdkticketing.library.extensions.toTreat
import app.ticket.model.TicketItem
import app.payment4.PaymentUtils
import app.ticketing.result.NfcViewModel

class ItemInfoFragment : Fragment() {

    private val viewModel: NfcViewModel by activityViewModels()
    private lateinit var binding: CardBindingBase

    companion object {
        /**
         * This is a companion field, so one value is shared by every instance and stays across
         * fragment recreation within the process.
         */
        var itemInfo: TicketItem? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return try {
            binding = CardBindingBase.inflate(inflater, container, false).apply {
                lifecycleOwner = this@ItemInfoFragment
                viewModel = this@ItemInfoFragment.viewModel
            }
            // Called on every view creation, so returning to this screen enables it again.
            viewModel.setEnabled(true)
            binding.root
        } catch (e: Exception) {
            e.toTreat()
            View(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // If onCreateView failed, binding is uninitialised. The access then throws and is
            // caught inside setupViews.
            setupViews()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    private fun setupViews() {
        try {
            binding.contentBinding.rowView.visibility = View.VISIBLE
            binding.container.visibility = View.VISIBLE
            binding.contentBinding.valueView.text = ""
            // When itemInfo is null, title and subtitle keep their layout text, but the button is
            // still wired.
            itemInfo?.apply {
                // amount is in hundredths: 1250 becomes 12.5 before formatting, and "€" is
                // appended to the result.
                binding.subtitleView.text = PaymentUtils.formatPrice(
                    (amount.toDouble() / 100)
                ) + "€"
                binding.titleView.text = "1"
            }
            binding.actionButton.setOnClickListener(  ScreenClickDispatcher(
                this, 16
            ))
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
