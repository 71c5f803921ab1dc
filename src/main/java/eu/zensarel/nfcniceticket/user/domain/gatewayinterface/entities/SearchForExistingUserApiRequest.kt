/*
 * Search request for an existing user; each criterion is optional and nullable.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson omits null criteria by default, so only the given fields are sent; header defaults to a new
 * UserRequestHeader.
 */
@Keep
data class SearchForExistingUserApiRequest(
    @SerializedName("header") @Expose var userRequestHeader: UserRequestHeader = UserRequestHeader(),
    @SerializedName("first-name") @Expose var firstName: String? = null,
    @SerializedName("last-name") @Expose var lastName: String? = null,
    @Expose var email: String? = null,
    @Expose var birthdate: String? = null,
    @SerializedName("phone") @Expose var phoneNumber: String? = null,
    @SerializedName("user-id") @Expose var userId: String? = null
)
