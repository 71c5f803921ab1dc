/*
 * Calls CallCounter.wait(1000), then resetErrors on the view model; an exception from either step
 * goes to toTreat and is not rethrown.
 */
package account.flow

import eu.zensarel.sdkticketing.library.extensions.toTreat
import timing.CallCounter

class DelayedReset(private val viewModel: RegistrationViewModel) {
    suspend operator fun invoke() {
        try {
            CallCounter.wait(1000)
            viewModel.resetErrors()
        } catch (ex: Exception) {
            ex.toTreat()
        }
    }
}
