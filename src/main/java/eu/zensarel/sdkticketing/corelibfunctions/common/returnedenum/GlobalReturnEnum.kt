/*
 * Pairs each outcome with a numeric code and a readable message. The codes are sparse, so callers
 * must match on code rather than on ordinal position.
 */
package eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum

import androidx.annotation.Keep

@Keep
enum class GlobalReturnEnum(var code: Int, var description: String) {
    SUCCESS(0, "Success"),
    UNKNOWN_LANGUAGE(1, "Unknown language"),
    /**
     * This and the next two entries share one message, so only their code or constant name tells
     * them apart.
     */
    NEED_INTERNET_CONNECTION(12, "A network error occurred"),
    NETWORK_ERROR(240, "A network error occurred"),
    SERVER_ERROR(241, "A network error occurred"),
    GLOBAL_UNKNOWN_ERROR(255, "An unknown error occurred"),
    TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED(401, "Telephone is rooted or environment is not secured"),

    WALLET_APP_NOT_INSTALLED(999, "Wallet application is not installed"),
    REMOTE_SERVICE_V2_NOT_AVAILABLE(1000, "Remote service is not available"),
    UPDATE_IS_NEEDED(2039, "Update is mandatory to use the application"),
    UPDATE_IS_NEEDED_TO_BUY(2040, "Update is mandatory to buy something on the application")
}
