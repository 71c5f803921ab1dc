/*
 * Wraps an execution code and optional service context information. toString serializes the object
 * with Gson, and fromJson parses it back through JsonCredentialsParser.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation

@Keep
data class ServiceContextInformationReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var serviceContextInformation: ServiceContextInformation? = null
){
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, ServiceContextInformationReturnedData::class.java)
    }

    @Keep
    companion object{
        fun fromJson(jsonString: String?) : ServiceContextInformationReturnedData {
            return JsonCredentialsParser.fromJson(ServiceContextInformationReturnedData::class.java, jsonString)
        }
    }
}
