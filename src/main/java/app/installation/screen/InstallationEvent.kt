package app.installation.screen

/**
 * What the installation screen shows; SERVICE_INSTALLATION_ERROR carries the SDK's code.
 */
enum class InstallationEvent {
    LOADING,
    SERVICE_ALREADY_INTALLED,
    SERVICE_INVALIDATED,
    SERVICE_INSTALLATION_SUCCESS,
    SERVICE_INSTALLATION_ERROR;

    var code: Int? = null
}
