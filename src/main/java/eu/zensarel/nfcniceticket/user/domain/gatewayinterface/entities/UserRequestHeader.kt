/*
 * Shared request header. Its defaults fill in the application name, the account credentials, the
 * device language and the device model.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Default values are computed for each new instance, so the language follows the locale at that
 * moment. Gson writes applicationName and deviceInfo under hyphenated keys, and the other fields
 * under their property names.
 */
@Keep
data class UserRequestHeader(
    @Expose
    @SerializedName("application-name")
    var applicationName: String = "NFC Nice Ticket V2",

    @Expose
    var login: String = "YOUR_LOGIN",

    @Expose
    var password: String = "YOUR_PASSWORD",

    @Expose
    var passphrase: String = "YOUR_PASSPHRASE",

    @Expose
    var language: String = Locale.getDefault().language,

    @Expose
    @SerializedName("device-info")
    var deviceInfo: String = Build.MODEL
)
