/*
 * Holds a user's account data for Gson, which maps each property to the hyphenated JSON key in its
 * @SerializedName. All fields have defaults, so Kotlin provides a no-argument constructor and keys
 * absent from the JSON keep those defaults.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("user-id") @Expose var userId: String = "",
    @SerializedName("first-name") @Expose var firstName: String = "",
    @SerializedName("last-name") @Expose var name: String = "",
    @SerializedName("email") @Expose var email: String = "",
    @SerializedName("phone") @Expose var phoneNumber: String = "",
    @SerializedName("birthdate") @Expose var birthdate: String = "",
    @SerializedName("creation-date") @Expose var creationDate: String = "",
    @SerializedName("last-logging-date") @Expose var lastLoginDate: String = "",
    @SerializedName("password") @Expose var password: String = "",
    @SerializedName("email-info") @Expose var hasUserCheckEmailInformation: Boolean = false,
    @SerializedName("sms-info") @Expose var hasUserCheckSmsInformation: Boolean = false,
    @SerializedName("tc-accepted") @Expose var hasUserCheckCgv: Boolean = false,
    @SerializedName("register") @Expose var isNotAnAnonymousUser: Boolean = true
)
