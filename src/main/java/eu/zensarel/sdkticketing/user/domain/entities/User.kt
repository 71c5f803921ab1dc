/*
 * Models a user's profile, account dates, password and consent flags as a mutable record that Gson
 * reads and writes. @SerializedName ties properties to JSON keys (name reads "last-name"), and
 * every property has a default, so isNotAnAnonymousUser is true unless "register" says otherwise.
 */
package eu.zensarel.sdkticketing.user.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @Expose
    @SerializedName("user-id")
    var userId: String = "",
    @Expose
    @SerializedName("first-name")
    var firstName: String = "",
    @Expose
    @SerializedName("last-name")
    var name: String = "",
    @Expose
    var email: String = "",
    @Expose
    @SerializedName("phone")
    var phoneNumber: String = "",
    @Expose
    var birthdate: String = "",
    @Expose
    @SerializedName("creation-date")
    var creationDate: String = "",
    @Expose
    @SerializedName("last-logging-date")
    var lastLoginDate: String = "",
    @Expose
    var password: String = "",
    @Expose
    @SerializedName("email-info")
    var hasUserCheckEmailInformation: Boolean = false,
    @Expose
    @SerializedName("sms-info")
    var hasUserCheckSmsInformation: Boolean = false,
    @Expose
    @SerializedName("tc-accepted")
    var hasUserCheckCgv: Boolean = false,
    @Expose
    @SerializedName("register")
    var isNotAnAnonymousUser: Boolean = true
)
