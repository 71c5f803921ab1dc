/*
 * Carries one session token that Gson reads or writes as JSON under the key
 * application-user-session-token.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserRequestSessionInfoWrapper(
    @SerializedName("application-user-session-token")
    @Expose
    val applicationUserSessionToken: String = ""
)
