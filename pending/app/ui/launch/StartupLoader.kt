/*
 * Loads the logged-in user and then the in-use tariff, publishing each into the repository's
 * holders wrapped in a new OneShotValue.
 */
package app.ui.launch

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper

suspend fun ConsentRepository.StartupLoader(
    currentActivity: Activity,
    lifecycleOwner: LifecycleOwner
) {
    this._loggedInUser.value = OneShotValue(UserAuthHelper.loadLoggedInUser(currentActivity,lifecycleOwner))

    // Runs only after the user lookup returns, so the tariff is always set second.
    _inUseTariff.value = OneShotValue( TicketSdkClient.instance.getInUseTariff())


}
