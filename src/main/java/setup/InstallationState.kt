/*
 * Turns each installation event into the state the older screen observes; of is the only place
 * where a state is given a code.
 */
package setup

import app.installation.screen.InstallationEvent

/**
 * What the older installation screen (InstallationActivity) reacts to: one state for each outcome
 * of the current screen's installation steps (InstallationEvent); INSTALLATION_NOT_AVAILABLE
 * carries the SDK's code. No step posts CONNECTED_USER_INFO.
 */
enum class InstallationState {
    INSTALLATION_NOT_AVAILABLE,
    INSTALLATION_END_WITHOUT_ERROR,
    CONNECTED_USER_ALL_OK,
    CONNECTED_USER_NO_NFC,
    CONNECTED_USER_INFO;

    /**
     * errorCode sits on the single enum constant, so every reader shares it, and it keeps the last
     * error's code until the next error writes over it.
     */
    var errorCode: Int? = null

    companion object {
        /** The state of an installation event; LOADING has none (the screen shows its loading card itself). */
        fun of(event: InstallationEvent): InstallationState? = when (event) {
            // apply sets the code and returns the same constant, so the event's code travels with
            // the state.
            InstallationEvent.SERVICE_INSTALLATION_ERROR -> INSTALLATION_NOT_AVAILABLE.apply { errorCode = event.code }
            InstallationEvent.SERVICE_INSTALLATION_SUCCESS -> INSTALLATION_END_WITHOUT_ERROR
            InstallationEvent.SERVICE_ALREADY_INTALLED -> CONNECTED_USER_ALL_OK
            InstallationEvent.SERVICE_INVALIDATED -> CONNECTED_USER_NO_NFC
            InstallationEvent.LOADING -> null
        }
    }
}
