/*
 * Loading, then one end state: success, unauthorized rejection, or any other failure.
 */
package account

/** Outcome of a password change, posted by PasswordChangeJob to the change-password screen. */
enum class PasswordChangeState {
    LOADING,
    CHANGEMENT_MDP_DONE_WITH_SUCCESS,
    CHANGEMENT_MDP_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED,
    CHANGEMENT_MDP_DONE_WITH_OTHER_ERROR
}
