package app.account

/**
 * Outcome of an account modification, as the modification screens show it.
 */
enum class ModificationState {
    LOADING,
    SUCCESS,
    FAILURE,
    ERROR,
    MODIFICATION_DONE_WITH_SUCCESS,
    MODIFICATION_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED,
    MODIFICATION_DONE_WITH_OTHER_ERROR
}
