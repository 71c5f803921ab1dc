/*
 * Runs one inspection load in viewModelScope on the IO dispatcher. The logged-in user is fetched
 * and posted first, then the SDK's in-use tariff with its return code. Both go out as OneShotValue
 * through separate LiveData, and a reload runs the whole sequence again.
 */
package inspection

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.user.domain.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The inspection report's data: the logged-in holder and the ticket in use on the card, with the
 * SDK's return code, each posted once per load.
 */
class InspectionViewModel : ViewModel() {
    val liveData = MutableLiveData<OneShotValue<Pair<InUseTariff?, Int>>>()
    val user = MutableLiveData<OneShotValue<User?>>()

    /** Loads the holder, then the ticket in use, off the main thread. */
    fun startInspection(activity: Activity, lifecycleOwner: LifecycleOwner) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The user is posted before the tariff is requested, so if loading the user
                // throws, the tariff is never read or posted.
                user.postValue(OneShotValue(UserAuthHelper.loadLoggedInUser(activity, lifecycleOwner)))
                liveData.postValue(OneShotValue(TicketSdkClient.instance.getInUseTariff()))
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }

    /** Reads the ticket in use again, as when the shown one has just expired. */
    fun reloadInUseTariff(activity: Activity, lifecycleOwner: LifecycleOwner) = startInspection(activity, lifecycleOwner)
}
