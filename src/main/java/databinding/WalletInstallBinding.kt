/*
 * Binds the wallet install screen's already inflated root to its toolbar and pay button; it never
 * inflates anything itself.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import eu.zensarel.nfcniceticket.R

/** Views of layout activity_wallet_install (WalletInstallActivity). */
class WalletInstallBinding(
    @JvmField val root: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val payButton: Button
) {
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        @JvmStatic
        fun bind(root: View) = WalletInstallBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.payButton))
    }
}
