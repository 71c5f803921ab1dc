/*
 * Nine states in two phases. Because enum constants are singletons, an errorCode set on one
 * constant is seen by every later reader of it until it is overwritten.
 */
package account.flow

/**
 * The account creation screen's states, in the order its content reads them by ordinal: creation,
 * then the automatic login that follows it.
 */
enum class CreateAccountState {
    LOADING,
    CREATE_ACCOUNT_DONE_WITH_SUCCESS,
    CREATE_ACCOUNT_WITH_ERROR_CAUSE_USER_EXISTS,
    CREATE_ACCOUNT_WITH_ERROR_CAUSE_UNAUTHORIZED,
    CREATE_ACCOUNT_WITH_OTHER_ERROR,
    LOGIN_DONE_WITH_SUCCESS,
    LOGIN_DONE_WITH_SUCCESS_BUT_NEED_INSTALL_SERVICE,
    LOGIN_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED,
    LOGIN_DONE_WITH_OTHER_ERROR;

    /** The code of the failure that set this state (the states are shared constants). */
    var errorCode: Int? = null
}
