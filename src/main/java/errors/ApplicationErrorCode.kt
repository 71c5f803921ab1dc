/*
 * Names the app's own result codes; most values equal the HTTP status of the same name, such as
 * 401 for unauthorized and 409 for an email already in use.
 */
package errors

/**
 * Results of the app's own calls (user API, SDK client), next to the SDK's GlobalReturnEnum codes.
 */
enum class ApplicationErrorCode(val code: Int) {
    /**
     * 0 is the only success value.
     */
    APPLICATION_SUCCESS(0),
    APPLICATION_NETWORK_ERROR(240),
    GLOBAL_UNKNOWN_ERROR(255),
    APPLICATION_API_BAD_REQUEST(400),
    APPLICATION_API_UNAUTHORIZED(401),
    APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND(404),
    APPLICATION_REQUESTED_EMAIL_AT_USER_CREATION_ALREADY_USED(409),
    APPLICATION_REQUESTED_LOGIN_EMAIL_INCORRECT(422),
    APPLICATION_API_PROBLEM(500),
    APPLICATION_ERROR_REGISTER_GENERAL(501);

    /** The code the error is reported under. */
    val trackingCode: Int get() = code
}
