/*
 * Holds the credentials, language, version and service id sent in an API call. Gson serializes
 * them under the @SerializedName keys, and every field is marked @Expose.
 */
package eu.zensarel.sdkticketing.shared.entitiesforapicalls

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Locale

/**
 * Defaults apply only to omitted arguments, so an explicit null stays null. language is read from
 * Locale.getDefault() at construction time, giving a code such as "en".
 */
@Keep
class ApplicationInfoForApiCall(
    @Expose
    @SerializedName("login")
    var login: String? = "",

    @Expose
    @SerializedName("password")
    var password: String? = "",

    @Expose
    @SerializedName("passphrase")
    var passphrase: String? = "",

    @Expose
    @SerializedName("language")
    var language: String? = Locale.getDefault().language,

    @Expose
    @SerializedName("version")
    var version: String? = "v1.0.21-Production",

    @Expose
    @SerializedName("service-id")
    var serviceId: Int? = 0
) {
    /** The login header of the app's own calls: the version keeps its default. */
    constructor(login: String?, password: String?, passphrase: String?, language: String?, serviceId: Int?) :
        this(login, password, passphrase, language) {
        // The delegation passes only four values, so the primary constructor first sets serviceId
        // to its default 0. This assignment then replaces it: 7 becomes 7, and null becomes null.
        this.serviceId = serviceId
    }
}
