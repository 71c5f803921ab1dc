/*
 * Inflates the card-waiting step and keeps its title, text and message views, the dots indicator,
 * the CardReaderView and the custom button with its label; lifecycleOwner is a plain public
 * property.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.rce.reader.CardReaderView

/** Views of layout purchase_controller_rce_detec_module (the card screen's step that waits for a card). */
class PurchaseControllerRceDetecModuleBinding(
    @JvmField val root: View,
    @JvmField val pageReaderCardTitle: TextView,
    @JvmField val pageReaderCardText: TextView,
    @JvmField val pageReaderCardMessage: TextView,
    @JvmField val pageReaderCardDots: View,
    @JvmField val cardReader: CardReaderView,
    @JvmField val pageReaderCardButton: View,
    @JvmField val pageReaderCardButtonText: TextView
) {
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PurchaseControllerRceDetecModuleBinding {
            // Inflation builds cardReader through CardReaderView's (Context, AttributeSet)
            // constructor, so the layout must declare that class at id cardReader or the typed
            // lookup fails.
            val root = inflater.inflate(R.layout.purchase_controller_rce_detec_module, parent, attachToParent)
            // pageReaderCardButton is a plain View and its label is the separate
            // pageReaderCardButtonText, so changing the label means setting that TextView, not the
            // button.
            return PurchaseControllerRceDetecModuleBinding(
                root,
                root.findViewById(R.id.pageReaderCardTitle),
                root.findViewById(R.id.pageReaderCardText),
                root.findViewById(R.id.pageReaderCardMessage),
                root.findViewById(R.id.pageReaderCardDots),
                root.findViewById(R.id.cardReader),
                root.findViewById(R.id.pageReaderCardButton),
                root.findViewById(R.id.pageReaderCardButtonText)
            )
        }
    }
}
