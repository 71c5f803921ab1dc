/*
 * Builds the header object serialized for API calls. By default, the application info and HMP info
 * are derived from the service id, language and context, and a null service id becomes 0 for the
 * HMP info. After construction, the language is normalized to a language code.
 */
package eu.zensarel.sdkticketing.shared.entitiesforapicalls

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util.AppUtils

@Keep
class HeaderForApiCall @JvmOverloads constructor(
    @SerializedName("serviceId") private val serviceId: Int?,
    @SerializedName("language") private val language: String,
    @SerializedName("context") private val context: Context?,
    @Expose
    @SerializedName("application-info")
    val applicationInfoForApiCall: ApplicationInfoForApiCall = ApplicationInfoForApiCall(language = language, serviceId = serviceId),
    @Expose
    @SerializedName("hmp-info")
    val hmpInfo: HMPInfoForApiCall = HMPInfoForApiCall(context, serviceId ?: 0)
) {

    /**
     * Runs after the default arguments are evaluated, so it overwrites the language in
     * applicationInfoForApiCall even when the caller supplied that object.
     */
    init {
        val languageCode = AppUtils.toLanguageCode(language)
        applicationInfoForApiCall.language = languageCode
    }

}
