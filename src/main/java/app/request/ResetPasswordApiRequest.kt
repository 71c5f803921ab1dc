/*
 * Gson request body that sets a new password using a reset token, under the keys password-token
 * and password; unlike its neighbours, it sends no header.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPasswordApiRequest(
    @SerializedName(value = "password-token")
    @Expose
    private var token: String,

    @SerializedName(value = "password")
    @Expose
    private var password: String


) {
    override fun toString(): String {
        return ("ResetPasswordApiRequest("
                + "token=" + token + ", "
                + "password=" + password + ")")
    }
}
