/*
 * Carries an execution code and an array of service information. It is written to JSON by Gson in
 * toString and read back by JsonCredentialsParser.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.services.ServiceInformation

@Keep
data class ServiceListReturnedData @JvmOverloads constructor(
    var executionCode: Int = 0,
    var serviceList: Array<ServiceInformation> = emptyArray()
){
    override fun toString(): String {
        // Each call builds a new Gson with default settings, so no custom adapters or naming rules
        // apply to the output.
        return GsonBuilder().create().toJson(this, ServiceListReturnedData::class.java)
    }

    @Keep
    companion object{
        fun fromJson(jsonString: String?) : ServiceListReturnedData {
            return JsonCredentialsParser.fromJson(ServiceListReturnedData::class.java, jsonString)
        }
    }
}
