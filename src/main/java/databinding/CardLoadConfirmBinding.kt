/*
 * Inflates the load-confirmation step and keeps its title texts, the profile, placeholder, empty
 * and list sections, the contract RecyclerView and the cancel and confirm buttons. All of them
 * come from one inflate call, and setLifecycleOwner only stores the owner.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import eu.zensarel.nfcniceticket.R

/** Views of layout card_load_confirm (the card screen's step that shows the card's contracts before the load is confirmed). */
class CardLoadConfirmBinding(
    @JvmField val root: View,
    @JvmField val contractsTitle: TextView,
    @JvmField val profileSection: View,
    @JvmField val profileTitle: TextView,
    @JvmField val placeholderView: View,
    @JvmField val emptyView: View,
    @JvmField val listSection: View,
    @JvmField val contractList: RecyclerView,
    @JvmField val cancelButton: Button,
    @JvmField val confirmButton: Button
) {
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The binding keeps a strong reference to the owner until it is replaced; passing null
     * releases it.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardLoadConfirmBinding {
            // With attachToParent true, LayoutInflater returns the parent rather than the layout's
            // own root, so root and every lookup below then refer to the parent.
            val root = inflater.inflate(R.layout.card_load_confirm, parent, attachToParent)
            // Arguments are positional, and four sections share the type View, so swapping two of
            // them still compiles but binds the wrong view.
            return CardLoadConfirmBinding(
                root,
                root.findViewById(R.id.contractsTitle),
                root.findViewById(R.id.profileSection),
                root.findViewById(R.id.profileTitle),
                root.findViewById(R.id.placeholderView),
                root.findViewById(R.id.emptyView),
                root.findViewById(R.id.listSection),
                root.findViewById(R.id.contractList),
                root.findViewById(R.id.cancelButton),
                root.findViewById(R.id.confirmButton)
            )
        }
    }
}
