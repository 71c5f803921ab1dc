package app.parameters

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient

/**
 * Reads the application information from the SDK and publishes it as a one-shot event.
 */
suspend fun ParametersViewModel.resetPasswordStateCoroutine() {

    // Fetches the application information from the SDK on every call; nothing is cached here.
    val applicationInformation = TicketSdkClient.instance.getApplicationInformation()

    // Wrapped in OneShotValue so that observers handle the result only once.
    navigationEvents.postValue(OneShotValue(applicationInformation.first))

}
