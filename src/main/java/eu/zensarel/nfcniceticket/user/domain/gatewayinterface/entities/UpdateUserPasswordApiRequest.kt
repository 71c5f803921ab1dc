/*
 * Password change request body carrying a header plus old and new passwords under hyphenated JSON
 * keys.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Header defaults to a new UserRequestHeader.
 */
@Keep
data class UpdateUserPasswordApiRequest(
    @SerializedName("header") var userRequestHeader: UserRequestHeader = UserRequestHeader(),
    @SerializedName("old-password") var oldPassword: String,
    @SerializedName("new-password") var newPassword: String
)
