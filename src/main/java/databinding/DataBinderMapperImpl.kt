/*
 * Maps a layout id to its binding by binding a view that is already inflated.
 */
package databinding

import android.view.View
import eu.zensarel.nfcniceticket.R

/** The layout-to-binding table that the data-binding compiler writes for the app; DataBindingUtil reads it. */
object DataBinderMapperImpl {
    @JvmStatic
    fun getDataBinder(view: View, layoutId: Int): Any? = when (layoutId) {
        R.layout.activity_wallet_install -> WalletInstallBinding.bind(view)
        R.layout.activity_create_account -> ActivityCreateAccountBinding.bind(view)
        else -> null
    }
}
