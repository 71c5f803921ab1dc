/*
 * Enables the buy button while the box is checked and disables it when it is unchecked.
 */
package terms

import android.widget.CompoundButton
import eu.zensarel.nfcniceticket.ui.rce.buy.CardConfirmBuyStepFragment

/** The terms box of the confirm step (action 2): the buy button works only once the terms are accepted. */
class TermsCheckedListener(val action: Int, val fragment: CardConfirmBuyStepFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The button follows each change; its state before the first change is left to the
        // fragment.
        fragment.binding.buyButton.isEnabled = checked
    }
}
