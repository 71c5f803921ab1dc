package app.account

/**
 * Outcome of a password change, as the password change screen shows it.
 */
enum class PasswordUpdateState {
    LOADING,
    SUCCESS,
    FAILURE,
    ERROR
}
