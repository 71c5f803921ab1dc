/*
 * Gson request body with only a default header, so it serializes as an object with a single
 * "header" key.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserFromDbWithTokenApiRequest(
    @SerializedName("header")
    @Expose
    var userRequestHeader: UserRequestHeader = UserRequestHeader()
)
