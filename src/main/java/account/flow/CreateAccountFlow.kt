/*
 * Registers a new account from the view model's form fields and reports progress through
 * loadingState: LOADING first, then one outcome. The response code picks the outcome: user exists,
 * unauthorized, success, or a generic error carrying the numeric code. Only success goes on to
 * attemptLoginAsBatchOperation, which runs LoginFlow, so login states follow on the same
 * loadingState. Exceptions go to toTreat.
 */
package account.flow

import app.ticketing2.UserAuthHelper
import errors.ApplicationErrorCode
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CreateAccountFlow(private val viewModel: RegistrationViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts a continuation but ignores it and delegates to the primary constructor.
     */
    constructor(viewModel: RegistrationViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.loadingState.emit(CreateAccountState.LOADING)
            // Email, password and the additional info must be set here, or the non-null assertions throw
            // into the catch below, which emits the generic error state.
            val resp = UserAuthHelper.registerUser(
                viewModel.email.value!!,
                viewModel.password.value!!,
                viewModel.additionalInfo.value!!,
                viewModel.firstName.value,
                viewModel.lastName.value,
                viewModel.birthYear.value
            )
            when (resp.errorCode) {
                ApplicationErrorCode.APPLICATION_ERROR_REGISTER_GENERAL -> {
                    viewModel.loadingState.emit(CreateAccountState.CREATE_ACCOUNT_WITH_ERROR_CAUSE_USER_EXISTS)
                    return
                }

                ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED -> {
                    viewModel.loadingState.emit(CreateAccountState.CREATE_ACCOUNT_WITH_ERROR_CAUSE_UNAUTHORIZED)
                    return
                }

                // The guard means a success code with null data falls through to else, which emits
                // the generic error carrying the success code.
                ApplicationErrorCode.APPLICATION_SUCCESS if (resp.data != null) -> {
                    viewModel.loadingState.emit(CreateAccountState.CREATE_ACCOUNT_DONE_WITH_SUCCESS)
                }

                else -> {
                    // apply writes errorCode onto the state value itself before it is emitted, so
                    // observers read the code from that value.
                    viewModel.loadingState.emit(CreateAccountState.CREATE_ACCOUNT_WITH_OTHER_ERROR.apply {
                        errorCode = resp.errorCode.code
                    })
                    return
                }
            }
            // Has its own try so that a failed login after a successful registration is handed to
            // toTreat without also emitting the account-creation error state.
            try {
                viewModel.attemptLoginAsBatchOperation()
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
            // Sets a null errorCode because the exception carries no response code.
            viewModel.loadingState.emit(CreateAccountState.CREATE_ACCOUNT_WITH_OTHER_ERROR.apply { errorCode = null })
        }
    }
}
