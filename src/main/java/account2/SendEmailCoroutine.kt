/*
 * Emits the given email on errorState; any exception goes to toTreat and is swallowed.
 */
package account2

import eu.zensarel.sdkticketing.library.extensions.toTreat

suspend fun PasswordResetViewModel.sendEmailCoroutine(email: String)  {

    try {
        errorState.emit(email)
    } catch (exception: Exception) {

        exception.toTreat()
    }

}
