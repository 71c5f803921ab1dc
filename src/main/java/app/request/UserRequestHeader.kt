/*
 * Describes the identifying block sent with a request. Gson writes each field as JSON under the
 * hyphenated key given by its SerializedName annotation.
 */
package app.request

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Defaults are computed each time an instance is built, so language follows the device locale at
 * that moment (for example en) and deviceInfo holds the phone's model name.
 */
data class UserRequestHeader(
    @SerializedName("application-name")
    @Expose
    val applicationName: String = "NFC Nice Ticket V2",
    @SerializedName("login")
    @Expose
    val login: String = "<LOGIN>",
    @SerializedName("password")
    @Expose
    val password: String = "<PASSWORD>",
    @SerializedName("passphrase")
    @Expose
    val passphrase: String = "<PASSPHRASE>",
    @SerializedName("language")
    @Expose
    val language: String = Locale.getDefault().language,
    @SerializedName("device-info")
    @Expose
    val deviceInfo: String = Build.MODEL
)
