/*
 * Password-reset request body: the token travels under JSON key password-token, beside the new
 * password.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ResetPasswordApiRequest(
    @Expose @SerializedName("password-token") var token: String,
    @Expose var password: String
)
