/*
 * Runs a login on the IO dispatcher and posts one OneShotValue state. The state is SUCCESS when
 * the helper reports APPLICATION_SUCCESS, and ERROR carrying the error's code otherwise.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oneshot.OneShotValue
import app.ticketing2.UserAuthHelper
import errors.ApplicationErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Logs the user in through UserAuthHelper and posts the outcome to the login screen. */
class LoginViewModel : ViewModel() {
    /**
     * No LOADING state is posted here, so observers see only the outcome.
     */
    val loadingState = MutableLiveData<OneShotValue<LoadingState>>()

    fun performLogin(email: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // As the program's other login path (LoginFlow): UserAuthHelper keeps the session token and the user.
            val error = UserAuthHelper.loginUser(email, password).errorCode.takeIf { it != ApplicationErrorCode.APPLICATION_SUCCESS }
            // The code is set on the ERROR constant itself before posting. For example, an error
            // code of 12 posts ERROR with code 12L.
            val state = if (error == null) LoadingState.SUCCESS else LoadingState.ERROR.apply { this.code = error.code.toLong() }
            loadingState.postValue(OneShotValue(state))
        }
    }
}
