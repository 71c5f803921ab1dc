/*
 * Login states. code is a mutable property of the enum constant, so one value is shared by
 * everything holding ERROR.
 */
package login

/** State of a login on the login screen; an error carries the code of the message to show. */
enum class LoadingState {
    LOADING,
    SUCCESS,
    ERROR;

    var code: Long? = null
}
