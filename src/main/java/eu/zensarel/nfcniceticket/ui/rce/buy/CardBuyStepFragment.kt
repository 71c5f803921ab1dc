/*
 * Lists the products the shared NFC view model offers for sale and reacts to the outcome of a
 * sale. onCreateView inflates the list layout, enables the view model and observes finishedEvent,
 * which on Ok or Failed navigates to the success or failure screen. It also routes infoEvent
 * through a FunctionObserverAdapter and then asks the view model to load transport products.
 * onViewCreated attaches the adapter, which lives as long as the fragment, to the list. Setup
 * exceptions go to toTreat; if inflation itself fails, binding stays unset and the lateinit access
 * in onViewCreated also ends up in toTreat.
 */
package eu.zensarel.nfcniceticket.ui.rce.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ContentListBinding
import app.ticketing.result.NfcViewModel
import app.tariffs.ui.FunctionObserverAdapter
import app.ui.buy.BuyStepHandler
import app.ui.buy.TariffListAdapter
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat

class CardBuyStepFragment : Fragment() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so every step fragment
     * of that activity sees the same events and enabled state.
     */
    private val viewModel: NfcViewModel by activityViewModels()
    /**
     * Created with the fragment, not with the view.
     */
    @JvmField val adapter = TariffListAdapter(
        // The rows are the catalogue's TicketItems: a row pays for its item, its icon opens the item's info.
        BuyStepHandler(this, 0),
        BuyStepHandler(this, 1),
    )
    /**
     * Assigned in onCreateView; reading it before a successful inflate throws.
     */
    lateinit var binding: ContentListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return try {
            binding = ContentListBinding.inflate(inflater, container, false)
            // Lets LiveData-bound expressions in the layout update with the fragment as lifecycle
            // owner.
            binding.lifecycleOwner = this

            viewModel.also {
                it.setEnabled(true)
                // Bound to viewLifecycleOwner so the observer is dropped with the view and not
                // added twice when the view is recreated; every handled outcome first hides the
                // progress and error rows.
                it.finishedEvent.observe(viewLifecycleOwner) { sellingResult ->
                    when (sellingResult.value) {
                        is Sell.SellTransportProducts -> {
                            binding.progressRow.visibility = View.GONE
                            binding.errorRow.visibility = View.GONE
                        }
                        Sell.Ok -> {
                            binding.progressRow.visibility = View.GONE
                            binding.errorRow.visibility = View.GONE
                            // The success screen receives its title as a localized string
                            // argument.
                            findNavController().navigate(
                                CardBuyStepFragmentDirections.actionSuccess(
                                    getString(R.string.product_sell_success_title),
                                ),
                            )
                        }
                        is Sell.Failed -> {
                            binding.progressRow.visibility = View.GONE
                            binding.errorRow.visibility = View.GONE
                            // The failure text is the localized prefix, then ": ", then the Failed
                            // message, e.g. prefix "Sale failed" with message "timeout" gives
                            // "Sale failed: timeout".
                            findNavController().navigate(
                                CardBuyStepFragmentDirections.actionFailed(
                                    getString(R.string.product_sell_failure) + ": ${(sellingResult.value as Sell.Failed).message}",
                                ),
                            )
                        }
                        else -> {}
                    }
                }
                // The product list arrives on infoEvent and is rendered by BuyStepHandler.
                it.infoEvent.observe(viewLifecycleOwner, FunctionObserverAdapter(10, BuyStepHandler(this@CardBuyStepFragment, 2)))
                // Runs on each view creation, so returning to this screen requests the products
                // again.
                it.loadTransportProducts()

                binding.run {
                    // emptyRow is nullable in the binding, so the safe call skips it when absent.
                    emptyRow?.visibility = View.VISIBLE
                    progressRow.visibility = View.GONE
                    errorRow.visibility = View.GONE
                    actionButton.alpha = 0f
                    actionButton.setOnClickListener {
                        try {
                            // A navigation exception here is passed to toTreat instead of crashing
                            // the click handler.
                            findNavController().navigate(
                                CardBuyStepFragmentDirections.actionBuy()
                            )
                        } catch (exp: Exception) {
                            exp.toTreat()
                        }
                    }
                }
                // Added in onCreateView, so each newly inflated RecyclerView gets exactly one
                // divider.
                val dividerItemDecoration = DividerItemDecoration(
                    binding.itemList.context,
                    DividerItemDecoration.VERTICAL
                )
                binding.itemList.addItemDecoration(dividerItemDecoration)
            }
            binding.root
        } catch (exp: Exception) {
            exp.toTreat()
            // A blank view keeps the fragment attachable when setup fails.
            View(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            binding.run {
                // The fragment-scoped adapter keeps its items across view recreation.
                itemList.adapter = adapter
                itemList.layoutManager = LinearLayoutManager(itemList.context)
                itemList.isNestedScrollingEnabled = false
            }
        } catch (exp: Exception) {
            exp.toTreat()
        }
    }


    private fun onTariffClicked(product: SellableProduct) {
        // The sale result comes back asynchronously through finishedEvent above.
        viewModel.sellProduct(product)
    }

    private fun onUnitClicked(product: MediaProductUnit) {
        // Only an EntitlementProduct navigates, passing its serial number as a string; every other
        // unit is ignored.
        when (product) {
            is MediaProductUnit.EntitlementProduct -> {
                findNavController().navigate(
                    CardBuyStepFragmentDirections.actionSelectTariff(
                        product.product.productInfo.serialNumber.toString(),
                    ),
                )
            }
            else -> {
            }
        }
    }
}
