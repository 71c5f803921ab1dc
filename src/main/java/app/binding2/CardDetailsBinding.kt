/*
 * A hand-written view binding for the card_details layout. inflate inflates the layout and looks
 * up every child by id once, so callers reach views through the fields instead of calling
 * findViewById again. The fields are non-null Kotlin types, so an id missing from the layout makes
 * building the binding fail.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import eu.zensarel.nfcniceticket.R

/** Views of layout card_details (the card screen's step that shows the card's serial, expiry and contracts). */
class CardDetailsBinding(
    @JvmField val root: View,
    @JvmField val summaryRow: View,
    @JvmField val summaryText: TextView,
    @JvmField val expiryText: TextView,
    @JvmField val loadingRow: View,
    @JvmField val noCardsRow: View,
    @JvmField val listContainer: View,
    @JvmField val cardList: RecyclerView,
    @JvmField val actionButton: Button
) {
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardDetailsBinding {
            // attachToParent is passed straight through. When it is true and parent is non-null,
            // inflate returns the parent rather than the card_details root, so the lookups below
            // then search the whole parent.
            val root = inflater.inflate(R.layout.card_details, parent, attachToParent)
            return CardDetailsBinding(
                root,
                root.findViewById(R.id.summaryRow),
                root.findViewById(R.id.summaryText),
                root.findViewById(R.id.expiryText),
                root.findViewById(R.id.loadingRow),
                root.findViewById(R.id.noCardsRow),
                root.findViewById(R.id.listContainer),
                root.findViewById(R.id.cardList),
                root.findViewById(R.id.actionButton)
            )
        }
    }
}
