/*
 * Runs the purchase-confirmation step: it binds the layout to the shared activity view model,
 * marks the step active when the view is created, and fills in the screen in onStart. The header
 * and buy button come from itemInfo, while cancel, terms-label and checkbox listeners are always
 * attached. onStart needs binding to have been assigned in onCreateView.
 */
package eu.zensarel.nfcniceticket.ui.rce.buy

import format.MoneyFormatter
import logging.ErrorLogger
import databinding.CardConfirmBuyStepBinding
import app.ticketing.result.NfcViewModel as CardViewModel
import app.ui.buy.BuyStepClickListener
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import eu.zensarel.nfcniceticket.R
import terms.TermsCheckedListener

class CardConfirmBuyStepFragment : Fragment() {

    lateinit var binding: CardConfirmBuyStepBinding
    val viewModel: CardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            binding = CardConfirmBuyStepBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this

            binding.viewmodel = viewModel

            // Runs each time the view is created, including when returning from the back stack.
            viewModel.setStepActive(true)

            return binding.root
        }catch (e: Exception){
            ErrorLogger.logError(e)
        }

        return View(requireContext())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs on every start, so the header text and listeners are set again after each return to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()

        // When itemInfo is null, the header keeps its layout defaults and the buy button gets no
        // listener.
        if(viewModel.itemInfo != null) {
            binding.termsCheck.text = viewModel.itemInfo!!.title
            binding.headerTripName.text = viewModel.itemInfo!!.titleProduct
            // The amount is treated as hundredths: 1250 becomes 12.5, which is formatted before "
            // €" is appended.
            binding.headerTripPrice.text = MoneyFormatter.format((viewModel.itemInfo!!.amount.toDouble()/100).toDouble()) + " €"

            binding.buyButton.setOnClickListener(BuyStepClickListener(this, 0))
        }

        val terms = getString(R.string.terms_conditions)
        // Parses the HTML markup in the resource so that its tags show as formatting, not as
        // literal text.
        binding.termsLabel.text = Html.fromHtml(terms, Html.FROM_HTML_MODE_COMPACT)

        binding.checkbox.setOnCheckedChangeListener (TermsCheckedListener(2, this))

        binding.cancelButton.setOnClickListener(BuyStepClickListener(this, 1))

        binding.termsLabel.setOnClickListener(BuyStepClickListener(this, 2))
    }



}
