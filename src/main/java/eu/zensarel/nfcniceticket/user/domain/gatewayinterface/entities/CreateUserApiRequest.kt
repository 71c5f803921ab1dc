/*
 * Gson request body for creating a user, serialized as "header" and "user-information". The header
 * has a default value, but a User must always be supplied.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

@Keep
data class CreateUserApiRequest(
    @SerializedName("header")
    @Expose
    var userRequestHeader: UserRequestHeader = UserRequestHeader(),

    @SerializedName("user-information")
    @Expose
    var user: User
)
