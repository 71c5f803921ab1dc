/*
 * Search response: Gson reads the user-found JSON flag into userFound, false when the key is
 * absent.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SearchForExistingUserApiResponse(
    @Expose @SerializedName("user-found") var userFound: Boolean
)
