/*
 * Works out once which screen the splash leads to, stores that choice in the view model's state,
 * and raises the loading flag for the length of the work.
 */
package app.splash

import android.content.Context
import app.ticketing2.TicketSdkClient
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForFrontAppUpdatesResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import wallet.prefs.WalletPrefs

/**
 * Loads what the splash screen waits for and sets the view model's state: the welcome screen until
 * the tutorial has been seen, the update screen when the front application must be updated, else
 * the main screen once the service status is known.
 */
suspend fun SplashLoader(viewModel: SplashscreenViewModel, appContext: Context) {
    try {
        viewModel._isLoading.value = true
        // A missing preferences object counts as not seen, because null == true is false.
        val tutorialSeen = WalletPrefs(appContext).prefs?.getBoolean("HAS_USER_ALREADY_SEEN_TUTORIAL", false) == true
        // The checks run in order, so an unseen tutorial skips both the update check and the
        // service check.
        viewModel.state.value = when {
            !tutorialSeen -> SplashLoadingState.FIRST_LAUNCH
            TicketSdkClient.instance.checkFrontAppUpdates() == CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED ->
                SplashLoadingState.FRONT_APPLICATION_UPDATE_NEEDED
            else -> {
                // Its result is not read here. It runs before LOADED is chosen, so an exception
                // from it gives ERROR instead.
                NfcNiceTicketApplication.checkServiceInstalled()
                SplashLoadingState.LOADED
            }
        }
    } catch (e: Exception) {
        e.toTreat()
        viewModel.state.value = SplashLoadingState.ERROR
    } finally {
        // Runs after both success and failure, so the loading flag is always lowered.
        viewModel._isLoading.value = false
    }
}
