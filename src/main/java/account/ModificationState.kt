/*
 * Loading while the change runs, then success, unauthorized refusal, or any other failure.
 */
package account

/** Outcome of a change of the user's details, posted by ModificationJob to the modifications screen. */
enum class ModificationState {
    LOADING,
    MODIFICATION_DONE_WITH_SUCCESS,
    MODIFICATION_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED,
    MODIFICATION_DONE_WITH_OTHER_ERROR
}
