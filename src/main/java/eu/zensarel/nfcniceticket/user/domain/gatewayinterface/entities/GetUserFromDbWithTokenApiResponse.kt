/*
 * Gson response body that carries a User under the JSON key user-info.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

@Keep
data class GetUserFromDbWithTokenApiResponse(
    @Expose @SerializedName("user-info") var user: User
)
