/*
 * Shows the tariff list for adding to a basket, binding its layout to the activity-scoped view
 * model so that it shares state with the activity's other fragments. Tariff updates are observed
 * against the view lifecycle in onCreateView and detached in onDestroyView.
 */
package eu.zensarel.nfcniceticket.ui.rce.addTariffToBasket

import logging.ErrorLogger
import databinding.CardAddTariffToBasketBinding
import app.ticketing.result.NfcViewModel as CardViewModel
import tariff.TariffObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

class CardAddTariffToBasketFragment : Fragment() {

    lateinit var binding: CardAddTariffToBasketBinding
    val viewModel: CardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            binding = CardAddTariffToBasketBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this

            binding.viewmodel = viewModel

            // Using viewLifecycleOwner stops updates for a destroyed view from reaching a new one
            // when the fragment is reused.
            viewModel.tariffs.observe(viewLifecycleOwner, TariffObserver(this, 0))

            return binding.root
        }catch (e: Exception){
            ErrorLogger.logError(e)
        }

        // Gives the framework a non-null, empty view when inflation or binding throws.
        return View(requireContext())
    }

    override fun onDestroyView() {
        // Drops every tariffs observer owned by this view's lifecycle owner.
        viewModel.tariffs.removeObservers(viewLifecycleOwner)
        super.onDestroyView()

    }
}
