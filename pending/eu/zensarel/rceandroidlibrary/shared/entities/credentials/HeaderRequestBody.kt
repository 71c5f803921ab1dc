/*
 * Groups the application-info and hmp-info bodies into one Gson header object. The default
 * arguments build new instances, so each default construction also runs
 * ApplicationInfoRequestBody's init.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.credentials

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HeaderRequestBody(
    @SerializedName("application-info")
    var applicationInfoRequestBody: ApplicationInfoRequestBody = ApplicationInfoRequestBody(),
    @SerializedName("hmp-info")
    var hmpInfoRequestBody: HmpInfoRequestBody = HmpInfoRequestBody()
)
