/*
 * Holds one state flow, which RgpdLoader fills and the screen collects.
 */
package app.ui3

import androidx.lifecycle.ViewModel
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The personal data screen's state: the service's context information, whose RGPD address the
 * screen shows.
 */
class RgpdViewModel : ViewModel() {
    /**
     * Starts from a default-constructed ServiceContextInformation until the loader emits.
     */
    @JvmField
    val state = MutableStateFlow(ServiceContextInformation())
}
