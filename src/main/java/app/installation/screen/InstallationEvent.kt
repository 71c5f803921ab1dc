/*
 * Installation screen events whose constants carry a settable code.
 */
package app.installation.screen

/**
 * What the installation screen shows; SERVICE_INSTALLATION_ERROR carries the SDK's code. The order
 * is the one the screen's compiled switch reads by ordinal: 0 error, 1 installed, 2 already
 * installed, 3 invalidated, 4 loading.
 */
enum class InstallationEvent {
    SERVICE_INSTALLATION_ERROR,
    SERVICE_INSTALLATION_SUCCESS,
    SERVICE_ALREADY_INTALLED,
    SERVICE_INVALIDATED,
    LOADING;

    /**
     * The code is shared per constant: a code set on SERVICE_INSTALLATION_ERROR stays for every
     * later reader until it is changed, and null means none was set.
     */
    var code: Int? = null
}
