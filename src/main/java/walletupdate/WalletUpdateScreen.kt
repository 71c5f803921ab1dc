/*
 * WalletUpdateScreen hands its scaffold's content to a ContentLambda built on the activity,
 * through an unchecked cast to a composable lambda. WalletUpdateContent collects the state flow,
 * recomposes on each new state and passes zero padding.
 */
package walletupdate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.callbacks.ContentLambda
import eu.zensarel.nfcniceticket.ui.updateapplication.wallet.WalletApplicationUpdateComponentActivity

/**
 * The wallet update screen: a scaffold whose content follows the view model's state.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WalletUpdateScreen(viewModel: WalletUpdateViewModel, activity: WalletApplicationUpdateComponentActivity) {
    Scaffold(content = ContentLambda(activity, 5) as @Composable (PaddingValues) -> Unit)
}

/** The wallet update content on the view model's state, without a scaffold (WalletUpdateComponentActivity). */
@Composable
fun WalletUpdateContent(viewModel: WalletUpdateViewModel) =
    app.callbacks.WalletUpdateContent(viewModel.state.collectAsState().value, PaddingValues())
