/*
 * Gson request body that pairs a fresh default header with an email. The email defaults to empty,
 * and @Keep stops shrinking from renaming its fields.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AskForPasswordResetTokenBody(
    @SerializedName("header")
    @Expose
    val userRequestHeader: UserRequestHeader = UserRequestHeader(),

    @SerializedName("email")
    @Expose
    var email : String = ""
)
