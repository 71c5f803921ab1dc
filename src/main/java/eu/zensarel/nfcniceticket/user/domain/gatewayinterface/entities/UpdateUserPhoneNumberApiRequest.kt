/*
 * Request body that pairs a default request header with a phone number, which Gson writes under
 * the keys header and phone.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUserPhoneNumberApiRequest(
    @SerializedName("header")
    var userRequestHeader: UserRequestHeader = UserRequestHeader(),

    @SerializedName("phone")
    var mobilePhoneNumber: String
)
