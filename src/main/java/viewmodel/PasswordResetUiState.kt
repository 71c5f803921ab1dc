/*
 * Maps reset-flow states to screen states by position.
 */
package viewmodel

import account2.PasswordResetState

/**
 * What the older password reset screen (PasswordResetActivity) shows: one state for each
 * PasswordResetState of the reset flow, in the same order; ERROR_STATE carries the failing call's
 * code as its message, which the error dialog shows.
 */
enum class PasswordResetUiState {
    LOADING_STATE,
    ERROR_STATE,
    SUCCESS_STATE,
    EMAIL_NOT_VALID,
    PASSWORD_NOT_VALID,
    INSTALLATION_REQUIRED;

    var message: Int = 0

    companion object {
        /**
         * values()[state.ordinal] links the two enums by position, so both must keep the same
         * order and count. There is one message per entry, shared by all users of that entry, and
         * each of() call overwrites it.
         */
        fun of(state: PasswordResetState): PasswordResetUiState = values()[state.ordinal].apply { message = state.errorCode }
    }
}
