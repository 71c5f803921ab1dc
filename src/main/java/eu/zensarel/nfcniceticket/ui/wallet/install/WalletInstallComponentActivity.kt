/*
 * Shows the wallet install screen, built by WalletInstallScreen from a view model obtained with
 * viewModels(). When the activity is destroyed, it clears the application-wide
 * NfcNiceTicketApplication.walletState. onCreate sets up the title and content, and every step
 * hands exceptions to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.wallet.install

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.library.extensions.toTreat
import walletinstall.WalletInstallScreen
import walletinstall.WalletInstallState

class WalletInstallComponentActivity : ComponentActivity() {
    companion object {
        /** Read by the screen's compiled Compose and click code, which pass it on unchanged. */
        const val NO_FLAGS = 0
    }

    val viewModel: WalletInstallState by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Requested before setContent, since a window feature cannot be added once content
            // exists.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent {
                WalletInstallScreen(
                    viewModel = viewModel,
                    this@WalletInstallComponentActivity
                )
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Reading the view model here creates it if it does not exist yet
            with(viewModel) {
                try {
                    // Also runs on configuration changes, so a recreated instance finds
                    // walletState null; skipped if super.onDestroy throws.
                    NfcNiceTicketApplication.walletState = null
                } catch (e: Exception) {
                    e.toTreat()
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
