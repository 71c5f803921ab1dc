/*
 * Login response holding session-info and complete-user-information, each read into its own field.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.user.domain.entities.User

/**
 * Gson fills fields reflectively, so a missing key leaves a non-null field null.
 */
@Keep
data class LoginUserApiResponse(
    @Expose @SerializedName("session-info") var userRequestSessionInfoWrapper: UserRequestSessionInfoWrapper,
    @Expose @SerializedName("complete-user-information") var user: User
)
