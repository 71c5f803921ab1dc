package createaccount

import account.flow.RegistrationViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

/**
 * The older account creation screen's (CreateAccountActivity) view model: the registration form
 * (RegistrationViewModel, which the pages take), with its page index and its creation state as LiveData.
 */
class CreateAccountViewModel : RegistrationViewModel() {
    /** The pager's page (currentIndex): 0 and 1 the form steps, 2 the terms of sale, 3 the wait while the account is created. */
    val step: LiveData<Any?> = currentIndex.asLiveData()

    /** The state of the creation and of the login after it (a CreateAccountState). */
    val actionError: LiveData<Any?> = loadingStateFlow.asLiveData()
}
