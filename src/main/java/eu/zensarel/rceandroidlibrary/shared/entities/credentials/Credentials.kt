/*
 * Holds a login, password and passphrase, each defaulting to empty. @Expose on every field keeps
 * all three in the output when Gson serializes only exposed fields.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.credentials

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Credentials(
    @Expose
    @SerializedName("login")
    var login: String = "",
    @Expose
    @SerializedName("password")
    var password: String = "",
    @Expose
    @SerializedName("passphrase")
    var passphrase: String = ""
)
