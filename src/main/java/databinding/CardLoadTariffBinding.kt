/*
 * Inflates the tariff-load step and keeps its action button, the tariff, detail and extra
 * sections, and the tariff's title and amount texts, all found once from the inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import eu.zensarel.nfcniceticket.R

/** Views of layout card_load_tariff (the card screen's step that loads the chosen tariff onto the card). */
class CardLoadTariffBinding(
    @JvmField val root: View,
    @JvmField val actionButton: Button,
    @JvmField val tariffSection: View,
    @JvmField val tariffDetailSection: View,
    @JvmField val tariffExtraSection: View,
    @JvmField val tariffTitle: TextView,
    @JvmField val tariffAmount: TextView
) {
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Only stores the owner; the binding holds it until it is replaced or set to null.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardLoadTariffBinding {
            // Even with attachToParent false, a non-null parent lets the root take its layout_
            // attributes from the XML.
            val root = inflater.inflate(R.layout.card_load_tariff, parent, attachToParent)
            // Each findViewById takes its type from the constructor parameter, so an id that
            // points at a different view class throws ClassCastException here.
            return CardLoadTariffBinding(
                root,
                root.findViewById(R.id.actionButton),
                root.findViewById(R.id.tariffSection),
                root.findViewById(R.id.tariffDetailSection),
                root.findViewById(R.id.tariffExtraSection),
                root.findViewById(R.id.tariffTitle),
                root.findViewById(R.id.tariffAmount)
            )
        }
    }
}
