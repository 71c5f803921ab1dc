/*
 * Shows the wallet update screen, whose Compose content and background check share one
 * activity-scoped WalletUpdateViewModel. Each resume starts WalletUpdateCheckCoroutine on that
 * view model's scope, and its results reach the screen through the same view model. Every
 * lifecycle body passes exceptions to toTreat instead of letting them propagate.
 */
package eu.zensarel.nfcniceticket.ui.wallet.update

import android.os.Bundle
import android.view.Window

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.library.extensions.toTreat

import walletupdate.WalletUpdateCheckCoroutine
import walletupdate.WalletUpdateContent
import walletupdate.WalletUpdateViewModel

class WalletUpdateComponentActivity : ComponentActivity() {

    /**
     * The viewModels() delegate creates the view model lazily and keeps it across configuration
     * changes.
     */
    private val viewModel: WalletUpdateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) = try {
        // The window feature is requested before super.onCreate and setContent, because Android
        // accepts feature requests only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContent { WalletUpdateContent(viewModel = viewModel) }
    } catch (exception: Exception) { exception.toTreat() }

    // The check runs on each resume, as on the sibling WalletApplicationUpdateComponentActivity.
    override fun onResume() = try {
        super.onResume()
        // The trailing Unit gives the try expression a Unit type, matching onResume's return type.
        viewModel.viewModelScope.launch(Dispatchers.IO) { WalletUpdateCheckCoroutine(viewModel) }; Unit
    } catch (exception: Exception) { exception.toTreat() }

    override fun onDestroy() = try {
        super.onDestroy()
        // The inner try handles a failure here on its own, after super.onDestroy has already run.
        try { NfcNiceTicketApplication.instance = null } catch (exception: Exception) { exception.toTreat() }
    } catch (exception: Exception) { exception.toTreat() }
}
