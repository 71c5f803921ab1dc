/*
 * Holds the update check's state as a flow that starts at CHECKING; JvmField lets Java read it as
 * a field.
 */
package app.update

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class UpdateApplicationViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow(UpdateApplicationState.CHECKING)
}
