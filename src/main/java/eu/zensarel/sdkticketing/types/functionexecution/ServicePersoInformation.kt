/*
 * Carries a service id, a name and a list of info elements; fromJson builds it from JSON and
 * toString writes it back as JSON.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep

import com.google.gson.GsonBuilder

import app.sidesheet.JsonCredentialsParser

import eu.zensarel.sdkticketing.types.global.InfoElement

@Keep
data class ServicePersoInformation(
    var serviceId: String? = null,
    var name: String? = null,
    var servicePersoInfoList: Array<InfoElement> = arrayOf(),
) {

    @Keep
    companion object {
        fun fromJson(jsonData: String): ServicePersoInformation = JsonCredentialsParser.parse(
            ServicePersoInformation::class.java,
            jsonData
        )
    }

    /**
     * A default Gson instance skips null fields, so an unset serviceId or name is left out of the
     * output.
     */
    override fun toString(): String =
        GsonBuilder().create().toJson(this, ServicePersoInformation::class.java)

}
