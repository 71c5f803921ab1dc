/*
 * One class plays two roles. As a LiveData observer, it fills the fragment's list with the tariffs
 * it receives. As the row callback, it records the tapped tariff on the activity's NfcViewModel
 * and opens the proceed screen. The list's adapter gets fresh instances built with action 1 as its
 * callbacks.
 */
package tariff

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ticket.model.TicketItem
import app.ticketing.result.NfcViewModel
import app.ui.buy.TariffListAdapter
import eu.zensarel.nfcniceticket.ui.rce.addTariffToBasket.CardAddTariffToBasketFragment
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * The add-to-basket step's tariffs: action 0 lists the card's tariffs on sale (NfcViewModel.tariffs),
 * action 1 is a tapped row, whose tariff goes into the card's basket and is paid for, as in the buy step.
 */
class TariffObserver(val fragment: CardAddTariffToBasketFragment, val action: Int) : Observer<Array<TicketItem>?>, (TicketItem) -> Unit {

    override fun onChanged(value: Array<TicketItem>?) {
        try {
            // Both adapter callbacks are new action-1 instances, so any row tap lands in invoke.
            val adapter = TariffListAdapter(TariffObserver(fragment, 1), TariffObserver(fragment, 1))
            fragment.binding.itemList.layoutManager = LinearLayoutManager(fragment.requireContext())
            fragment.binding.itemList.adapter = adapter
            // A null array clears the list.
            adapter.submitList(value?.toList() ?: emptyList<TicketItem>())
        } catch (e: Exception) {
            // Failures are handed to toTreat instead of propagating to the LiveData dispatch.
            e.toTreat()
        }
    }

    override fun invoke(item: TicketItem) {
        try {
            // The ViewModel is scoped to the activity, so the tapped item stored below is seen by
            // other fragments of the same activity.
            val viewModel = ViewModelProvider(fragment.requireActivity()).get(NfcViewModel::class.java)
            viewModel.session = item
            // Opens the proceed screen with the tapped tariff and the card's media serial.
            ProceedBraleTroComponentActivity.start(fragment.requireActivity(), item, viewModel.mediaSerial)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
