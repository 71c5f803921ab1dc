/*
 * Gson request body that pairs a default UserRequestHeader with an email address, sent under the
 * keys header and email.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AskForPasswordResetTokenBody(
    @SerializedName(value = "header")
    @Expose
    private val userRequestHeader: UserRequestHeader = UserRequestHeader(),
    @SerializedName(value = "email")
    @Expose
    private var email: String = ""
) {
    /**
     * Prints both properties by their Kotlin names rather than by their JSON keys.
     */
    override fun toString(): String {
        return ("AskForPasswordResetTokenBody("
                + "userRequestHeader=$userRequestHeader, "
                + "email=$email"
                + ")")
    }
}
