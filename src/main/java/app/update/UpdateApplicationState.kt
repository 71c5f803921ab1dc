/*
 * Values of the update screen's state flow; the view model starts at CHECKING.
 */
package app.update

/**
 * State of the front application update check.
 */
enum class UpdateApplicationState {
    CHECKING,
    FORCE_UPDATE,
    NO_UPDATE_REQUIRED
}
