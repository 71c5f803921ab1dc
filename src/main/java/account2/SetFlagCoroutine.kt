/*
 * Emits the given loading flag on loadingState; any exception goes to toTreat and is swallowed.
 */
package account2

import eu.zensarel.sdkticketing.library.extensions.toTreat

suspend fun PasswordResetViewModel.setFlagCoroutine(status: Boolean) {

    try {
        loadingState.emit(status)
    } catch (exception: Exception) {
        exception.toTreat()
    }

}
