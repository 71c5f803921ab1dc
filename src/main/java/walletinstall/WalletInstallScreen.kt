/*
 * Lays out a Scaffold holding one column that fills the screen: the message and one button,
 * centered and 16 dp apart. A click builds an ActionLambda over the activity and the view model
 * and runs it, so the screen holds no state of its own.
 */
package walletinstall

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tariff.ui.ActionLambda
import eu.zensarel.nfcniceticket.R

/** Asks for the wallet application, which holds the cards; its button opens the wallet's store page. */
@Composable
fun WalletInstallScreen(viewModel: WalletInstallState, activity: Activity) {
    // The Scaffold's inner padding comes first so the content clears its bars, then 24 dp of
    // margin is added inside it.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.wallet_install_message))
            // A new ActionLambda is made on each press; the screen reads nothing from viewModel
            // itself.
            Button(onClick = { ActionLambda(1, activity, viewModel).invoke() }) {
                Text(stringResource(R.string.wallet_install_button))
            }
        }
    }
}
