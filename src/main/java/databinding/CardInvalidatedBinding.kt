/*
 * Inflates the invalidated-card step and keeps its root, action button and message text as fields;
 * lifecycleOwner and viewModel are plain public properties that start null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ticketing.result.NfcViewModel
import eu.zensarel.nfcniceticket.R

/** Views of layout card_invalidated (the card screen's step for a card that can no longer be sold to). */
class CardInvalidatedBinding(@JvmField val root: View, @JvmField val actionButton: Button, @JvmField val messageView: TextView) {
    var lifecycleOwner: LifecycleOwner? = null
    var viewModel: NfcViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardInvalidatedBinding {
            val root = inflater.inflate(R.layout.card_invalidated, parent, attachToParent)
            // A view missing from the layout fails here, when the binding is built, because every
            // constructor parameter is non-null.
            return CardInvalidatedBinding(root, root.findViewById(R.id.actionButton), root.findViewById(R.id.messageView))
        }
    }
}
