/*
 * Builds the application-info section of a request header, which Gson serializes under hyphenated
 * keys. Its init block replaces the constructor's credential arguments with values read through
 * CredentialsProvider.get(), then sets the service id, language and version itself. If anything
 * throws, the exception is only logged, so construction still finishes with whatever had been
 * assigned by then.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.credentials

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.util.ExceptionLogger
import eu.zensarel.rceandroidlibrary.storage.CredentialsProvider

@Keep
class ApplicationInfoRequestBody(
    @SerializedName("login")
    var login: String = "",

    @SerializedName("password")
    var password: String = "",

    @SerializedName("passphrase")
    var passphrase: String = "",

    @SerializedName("language")
    var language: String = "",

    @SerializedName("version")
    var version: String = "",

    @SerializedName("service-id")
    var serviceId: Int = 0
) {
    init {
        try {
            CredentialsProvider.get().run {
                // Null credentials become empty strings, so these non-null properties never
                // receive null.
                this@ApplicationInfoRequestBody.login = login ?: ""
                this@ApplicationInfoRequestBody.passphrase = passphrase ?: ""
                this@ApplicationInfoRequestBody.password = password ?: ""
            }
            this.serviceId = "".toIntOrNull() ?: 0
            this.language = "fr"
            this.version = "1.0.0"
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }
}
