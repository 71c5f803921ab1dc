package walletinstall

import androidx.lifecycle.ViewModel

/** State of the wallet install screen (WalletInstallComponentActivity); the screen keeps nothing beyond its lifetime. */
class WalletInstallState : ViewModel()
