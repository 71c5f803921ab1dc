package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.ApiClientHolder
import app.oneshot.OneShotValue
import errors.ApplicationErrorCode
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Logs the user in through the user gateway and posts the outcome to the login screen. */
class LoginViewModel : ViewModel() {
    val loadingState = MutableLiveData<OneShotValue<LoadingState>>()

    fun performLogin(email: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val error = try {
                val code = ApiClientHolder.httpUserGateway.loginUser(email.trim(), password.trim()).execute().code()
                when (code) {
                    200 -> null
                    401 -> ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED
                    404 -> ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND
                    else -> ApplicationErrorCode.APPLICATION_API_PROBLEM
                }
            } catch (e: Exception) {
                e.toTreat()
                ApplicationErrorCode.APPLICATION_NETWORK_ERROR
            }
            val state = if (error == null) LoadingState.SUCCESS else LoadingState.ERROR.apply { this.code = error.code.toLong() }
            loadingState.postValue(OneShotValue(state))
        }
    }
}
