/*
 * Shows the wallet update screen and ties its check to the activity lifecycle. start opens it as
 * the root of a fresh task, onCreate binds WalletUpdateScreen to a WalletUpdateViewModel, onResume
 * runs WalletUpdateCheckCoroutine with that view model on the IO dispatcher, and onDestroy resets
 * the view model's state to CHECKING. Exceptions at each step go to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.updateapplication.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import walletupdate.WalletUpdateCheckCoroutine
import walletupdate.WalletUpdateScreen
import walletupdate.WalletUpdateState
import walletupdate.WalletUpdateViewModel

class WalletApplicationUpdateComponentActivity : ComponentActivity() {
    val viewModel: WalletUpdateViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            try {
                val intent = Intent(context, WalletApplicationUpdateComponentActivity::class.java)
                // CLEAR_TASK only works together with NEW_TASK; combined, they remove every
                // activity already in the task so this screen becomes its only one, and NEW_TASK
                // also lets a non-activity context start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContent {
                WalletUpdateScreen(
                    viewModel = viewModel,
                    this@WalletApplicationUpdateComponentActivity
                )
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            try {
                // Runs on every destroy, including configuration changes, and is skipped if
                // super.onDestroy throws.
                viewModel.state.value = WalletUpdateState.CHECKING
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
    override fun onResume() {
        try {
            super.onResume()
            try {
                // viewModelScope keeps the check running through pauses until the view model is
                // cleared, and every resume starts a new one.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    WalletUpdateCheckCoroutine(viewModel)
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
