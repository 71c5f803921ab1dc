/*
 * inflate builds the layout and looks up its list. The two properties only hold what the screen
 * sets.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ticketing.result.NfcViewModel
import eu.zensarel.nfcniceticket.R

/** Views of layout card_add_tariff_to_basket (the card screen's step that lists the tariffs to add to the card's basket). */
class CardAddTariffToBasketBinding(
    @JvmField val root: View,
    @JvmField val itemList: RecyclerView
) {
    /**
     * Plain properties. Setting them updates no view here.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var viewmodel: NfcViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardAddTariffToBasketBinding {
            // With attachToParent true, inflate returns the parent, so root is then the parent
            // view.
            val root = inflater.inflate(R.layout.card_add_tariff_to_basket, parent, attachToParent)
            // The list must carry the id itemList, or a null reaches the non-null parameter and
            // throws.
            return CardAddTariffToBasketBinding(root, root.findViewById(R.id.itemList))
        }
    }
}
