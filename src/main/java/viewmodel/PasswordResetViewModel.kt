/*
 * Wraps account2.PasswordResetViewModel and turns each value of its passwordFlow into a one-shot
 * PasswordResetUiState on uiState. onIntent passes a link's intent straight to handleDeepLink.
 */
package viewmodel

import account2.PasswordResetState
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oneshot.OneShotValue
import kotlinx.coroutines.launch

/**
 * The older password reset screen's view model over the current one ([reset]: the reset link's
 * token, the e-mail and new password, the reset flow's state): each state of the flow reaches the
 * screen once, as a PasswordResetUiState.
 */
class PasswordResetViewModel : ViewModel() {
    val reset = account2.PasswordResetViewModel()

    private val states = MutableLiveData<OneShotValue<PasswordResetUiState>>()
    val uiState: LiveData<OneShotValue<PasswordResetUiState>> = states

    init {
        // viewModelScope runs on the main thread, where setting value directly is allowed.
        // Collection lasts until the view model is cleared, and null states are skipped.
        viewModelScope.launch {
            reset.passwordFlow.collect { state ->
                (state as PasswordResetState?)?.let { states.value = OneShotValue(PasswordResetUiState.of(it)) }
            }
        }
    }

    /** Takes the token of a reset link (a view intent with a token parameter). */
    fun onIntent(intent: Intent) = reset.handleDeepLink(intent)
}
