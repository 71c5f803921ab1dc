/*
 * Login, password and passphrase. Calling Credentials() with no arguments gives three empty
 * strings, which is the fallback ApplicationInfoRequestBody uses.
 */
package api.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("login")
    @Expose
    val login: String = "",

    @SerializedName("password")
    @Expose
    val password: String = "",

    @SerializedName("passphrase")
    @Expose
    val passphrase: String = ""
)
