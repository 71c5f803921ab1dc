/*
 * Inflates the failed-load step and keeps the error code text with the retry and exchange buttons;
 * setLifecycleOwner only stores the owner.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import eu.zensarel.nfcniceticket.R

/** Views of layout card_load_fail (the card screen's step after a failed load). */
class CardLoadFailBinding(
    @JvmField val root: View,
    @JvmField val errorCode: TextView,
    @JvmField val retryButton: Button,
    @JvmField val exchangeButton: Button
) {
    private var lifecycleOwner: LifecycleOwner? = null

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardLoadFailBinding {
            // With a null parent, LayoutInflater drops the layout_ attributes of the layout root,
            // since there is no parent to supply layout params.
            val root = inflater.inflate(R.layout.card_load_fail, parent, attachToParent)
            // retryButton and exchangeButton are both Buttons, so only their order here decides
            // which field gets which view.
            return CardLoadFailBinding(
                root,
                root.findViewById(R.id.errorCode),
                root.findViewById(R.id.retryButton),
                root.findViewById(R.id.exchangeButton)
            )
        }
    }
}
