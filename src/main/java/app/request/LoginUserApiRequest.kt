/*
 * Gson request body that carries the header plus a login and a password; only the header has a
 * default, so callers must supply both credentials.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginUserApiRequest(
        @SerializedName(value = "header")
        @Expose
        private var userRequestHeader: UserRequestHeader = UserRequestHeader(),

        @SerializedName(value = "login")
        @Expose
        private var login: String,

        @SerializedName(value = "password")
        @Expose
        private var password: String

) {
    /**
     * Lists all three properties by their Kotlin names.
     */
    override fun toString(): String {
        return ("LoginUserApiRequest("
                + "userRequestHeader=" + userRequestHeader + ", "
                + "login=" + login + ", "
                + "password=" + password + ")")
    }
}
