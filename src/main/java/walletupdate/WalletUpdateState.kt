/*
 * Starts at CHECKING in the view model; the check emits one of the other two.
 */
package walletupdate

/**
 * State of the wallet application update check.
 */
enum class WalletUpdateState {
    CHECKING,
    FORCE_UPDATE,
    NO_UPDATE_REQUIRED
}
