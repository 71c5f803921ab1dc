/*
 * Builds the application-info part of a JSON request body, with field names fixed by
 * SerializedName. On construction, the init block replaces all six fields: the credentials come
 * from Settings, the language and version are fixed values, and the service id falls back to 0
 * when parsing yields null. The constructor arguments survive only if a step in init throws.
 */
package api.login

import app.timing.NumberParser
import com.google.gson.annotations.SerializedName
import config.Settings

internal class ApplicationInfoRequestBody(
    @SerializedName("login") private var login: String = "",
    @SerializedName("password") private var password: String = "",
    @SerializedName("passphrase") private var passphrase: String = "",
    @SerializedName("language") private var language: String = "",
    @SerializedName("version") private var version: String = "",
    @SerializedName("service-id") private var serviceId: Int = 0
) {
    init {
        try {
            val credentials: Credentials
            // If reading credentials from Settings throws, a default Credentials with empty
            // strings is used, so the assignments below still run.
            credentials = try {
                Settings.getCredentials()
            } catch (e: Exception) {
                Credentials()
            }
            this.login = credentials.login ?: ""
            this.passphrase = credentials.passphrase ?: ""
            this.password = credentials.password ?: ""
            this.serviceId = NumberParser.parseIntOrNull("") ?: 0
            this.language = "fr"
            this.version = "1.0.0"
        } catch (e: Exception) {
            // the values given to the constructor are kept
        }
    }
}
