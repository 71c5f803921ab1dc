/*
 * Gson response for user creation, holding session info under "session-info" and the full user
 * under "complete-user-information". Neither field has a default value.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

@Keep
data class CreateUserApiResponse(
    @SerializedName("session-info")
    @Expose
    var userRequestSessionInfoWrapper: UserRequestSessionInfoWrapper,

    @SerializedName("complete-user-information")
    @Expose
    var user: User
)
