/*
 * inflate builds the confirm step and looks up its header, terms and button views at once. The
 * screen reads and wires them afterwards.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ticketing.result.NfcViewModel
import eu.zensarel.nfcniceticket.R

/** Views of layout card_confirm_buy_step (the card screen's step that confirms the item to buy). */
class CardConfirmBuyStepBinding(
    @JvmField val root: View,
    @JvmField val headerTripName: TextView,
    @JvmField val headerTripPrice: TextView,
    @JvmField val termsCheck: TextView,
    @JvmField val checkbox: CheckBox,
    @JvmField val termsLabel: TextView,
    @JvmField val buyButton: Button,
    @JvmField val cancelButton: Button
) {
    /**
     * Plain holders set by the screen. Nothing here observes or binds them to the views.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var viewmodel: NfcViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardConfirmBuyStepBinding {
            // With attachToParent true, inflate returns the parent, which then becomes root.
            val root = inflater.inflate(R.layout.card_confirm_buy_step, parent, attachToParent)
            // Each lookup is typed by its parameter. A missing id throws on the null check, and a
            // view of another class under that id throws ClassCastException here.
            return CardConfirmBuyStepBinding(
                root,
                root.findViewById(R.id.headerTripName),
                root.findViewById(R.id.headerTripPrice),
                root.findViewById(R.id.termsCheck),
                root.findViewById(R.id.checkbox),
                root.findViewById(R.id.termsLabel),
                root.findViewById(R.id.buyButton),
                root.findViewById(R.id.cancelButton)
            )
        }
    }
}
