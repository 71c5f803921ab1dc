/*
 * Handles a password reset request as a suspend extension on PasswordResetViewModel. It emits a
 * loading state, checks the email and password in the view model's state holders, and resets the
 * password with the view model's token. It then signs the user in with the same email and
 * password. After a successful login, the online service list decides between plain success and
 * success that needs a service installation. Each path ends by emitting a result state on
 * passwordState, and any exception becomes the unknown-error state.
 */
package account2

import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum
import errors.ApplicationErrorCode
import storage.Preferences

suspend fun PasswordResetViewModel.resetPasswordFlowCoroutine() {
    try {
        // Loading
        passwordState.emit(PasswordResetState.RESET_PASSWORD_LOADING)
        // Local test email
        val email = emailState.value as String
        // If emailState holds null or a non-String value, the cast above throws and the catch
        // branch emits the unknown-error state instead of the email-problem state.
        if (!email.isEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            val passwordInput = infoState.value as String
            // Passwords of 6 to 64 characters pass. For example, 5 or 65 characters go to the
            // password-problem state, while 6 and 64 are accepted. The isEmpty check is already
            // covered by the minimum length.
            if (!passwordInput.isEmpty() && passwordInput.length <= 64 && passwordInput.length >= 6) {
                val applicationErrorCode =
                    UserAuthHelper.resetPassword(
                        passwordInput,
                        token
                    )

                when (applicationErrorCode) {
                    ApplicationErrorCode.APPLICATION_SUCCESS -> {
                        //Connexion automatique
                        val responseSuccess =
                            UserAuthHelper.loginUser(
                                email,
                                passwordInput
                            )
                        // Login reuses the password that was just reset. A login failure therefore
                        // reports the login's error code even though the reset itself succeeded.
                        when (responseSuccess.errorCode) {
                            ApplicationErrorCode.APPLICATION_SUCCESS -> {
                                // The flag is written before the service lookup, so it stays set
                                // even when the lookup finds nothing or throws.
                                Preferences.putBoolean(
                                    "USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION",
                                    true
                                )
                                val serviceList =
                                    TicketSdkClient.instance.getOnlineServiceList().first
                                // An empty list reports error code 1102 instead of a success
                                // state, although the password is already reset and the user is
                                // logged in.
                                if (serviceList.size == 0) {
                                    // No online service available
                                    val state = PasswordResetState.RESET_PASSWORD_ERROR
                                    state.errorCode = 1102
                                    passwordState.emit(state)
                                } else {
                                    // Only the first service is inspected. A null entry or any
                                    // status other than installed leads to the installation
                                    // variant of success.
                                    val onlineServiceFirst = serviceList.first()
                                    if (onlineServiceFirst != null
                                        && ServiceInformationStatusEnum.SERVICE_INSTALLED.status == onlineServiceFirst.status ) {
                                        passwordState.emit(PasswordResetState.RESET_PASSWORD_SUCCESS)
                                    } else {
                                        passwordState.emit(PasswordResetState.RESET_PASSWORD_SUCCESS_BUT_NEED_SERVICE_INSTALLATION)
                                    }
                                }
                            }
                            else -> {
                                // Error manage
                                val state = PasswordResetState.RESET_PASSWORD_ERROR
                                // errorCode is set on the state before it is emitted, so
                                // collectors read the code together with the state.
                                state.errorCode = responseSuccess.errorCode.code
                                passwordState.emit(state)
                            }
                        }
                    }
                    else -> {
                        // Error manage
                        val state = PasswordResetState.RESET_PASSWORD_ERROR
                        state.errorCode = applicationErrorCode.code
                        passwordState.emit(state)
                    }
                }
            } else {
                //Password present test
                passwordState.emit(PasswordResetState.RESET_PASSWORD_PROVIDED_INFORMATIONS_PROBLEM_FOR_PASSWORD)
            }
        } else {
            //Email present test
            passwordState.emit(PasswordResetState.RESET_PASSWORD_PROVIDED_INFORMATIONS_PROBLEM_FOR_EMAIL)
        }
    } catch (exception: Exception) {
        // Any exception ends the flow with the error state, so the UI does not stay on loading.
        exception.toTreat()
        passwordState.emit(PasswordResetState.RESET_PASSWORD_ERROR.apply { errorCode = ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR.code })
    }
}
