/*
 * Carries the session token, which Gson writes under the key application-user-session-token. The
 * property is a var, so it can be set after construction.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserRequestSessionInfoWrapper(
    @Expose
    @SerializedName("application-user-session-token")
    var applicationUserSessionToken: String = ""
)
