/*
 * Five origin tags handed to the login and account screens, each naming one opener.
 */
package origin

/** The screen that opened login or my account; decides where they go next. */
enum class AccountOrigin {
    FROM_PREINSTALLATION_ACTIVITY,
    FROM_MAIN_ACTIVITY,
    FROM_MY_ACCOUNT_ACTIVITY,
    FROM_TARIFF_LIST,
    FROM_FORGOT_PASSWORD
}
