/*
 * Logs in with the view model's email and password and publishes the result on loadingState,
 * starting with LOADING. A successful login with data then checks the online service list to
 * choose between plain success and success that still needs a service installed. Unauthorized and
 * any other code map to their own error states. An exception goes to toTreat and emits the generic
 * login error with a null code.
 */
package account.flow

import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper
import errors.ApplicationErrorCode
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum

class LoginFlow(private val viewModel: RegistrationViewModel) {

    suspend operator fun invoke() {
        try {

            viewModel.loadingState.emit(CreateAccountState.LOADING)

            // Email and password must be non-null here, or the assertion throws into the catch
            // below, which emits the generic error state.
            val response = UserAuthHelper.loginUser(
                viewModel.email.value!!,
                viewModel.password.value!!
            )

            when {
                // Success with null data does not match here and falls to the else branch, which
                // emits the generic error carrying the success code.
                response.errorCode == ApplicationErrorCode.APPLICATION_SUCCESS && response.data != null -> {

                    // Only the first element of the list's first component decides the state; an
                    // empty list gives null.
                    val serviceInformation =
                        TicketSdkClient.instance.getOnlineServiceList().first.firstOrNull()
                    when {
                        serviceInformation == null -> {
                            viewModel.loadingState.emit(CreateAccountState.LOGIN_DONE_WITH_SUCCESS_BUT_NEED_INSTALL_SERVICE)
                        }

                        // Any status other than SERVICE_INSTALLED's status goes to the else branch
                        // and gets the same needs-install state as no service at all.
                        serviceInformation.status == ServiceInformationStatusEnum.SERVICE_INSTALLED.status -> {
                            viewModel.loadingState.emit(CreateAccountState.LOGIN_DONE_WITH_SUCCESS)
                        }

                        else -> {
                            viewModel.loadingState.emit(CreateAccountState.LOGIN_DONE_WITH_SUCCESS_BUT_NEED_INSTALL_SERVICE)
                        }
                    }
                }

                response.errorCode == ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED -> {
                    viewModel.loadingState.emit(CreateAccountState.LOGIN_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED)
                }

                else -> {
                    viewModel.loadingState.emit(CreateAccountState.LOGIN_DONE_WITH_OTHER_ERROR.apply {
                        errorCode =
                            response.errorCode.code
                    })
                }
            }
        } catch (e: Exception) {
            e.toTreat()
            viewModel.loadingState.emit(CreateAccountState.LOGIN_DONE_WITH_OTHER_ERROR.apply { errorCode = null })
        }
    }
}

/** Logs the new account in right after its creation (CreateAccountFlow's last step). */
suspend fun RegistrationViewModel.attemptLoginAsBatchOperation() = LoginFlow(this)()
