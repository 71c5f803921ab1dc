/*
 * Holds the update state as a StateFlow that starts at CHECKING and is read by the screen.
 */
package walletupdate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WalletUpdateViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow(WalletUpdateState.CHECKING)
}
