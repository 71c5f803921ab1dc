/*
 * View model for the contact screen that holds one nullable value in a StateFlow, starting at
 * null.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The contact screen's application information: null until ApplicationInfoEmitter emits it. */
class UiStateViewModel : ViewModel() {
    val mutableState = MutableStateFlow<ApplicationInformation?>(null)
    /**
     * Collectors read this read-only view, while new values are published through mutableState.
     */
    val state = mutableState.asStateFlow()
}
