/*
 * Login request body: a header plus login and password as JSON fields.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Header defaults to a fresh UserRequestHeader when omitted.
 */
@Keep
data class LoginUserApiRequest(
    @SerializedName("header") @Expose var userRequestHeader: UserRequestHeader = UserRequestHeader(),
    @Expose var login: String,
    @Expose var password: String
)
