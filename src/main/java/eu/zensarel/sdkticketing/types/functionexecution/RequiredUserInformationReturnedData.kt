/*
 * Holds an execution code and optional required user information, with JSON conversion both ways.
 */
package eu.zensarel.sdkticketing.types.functionexecution

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import eu.zensarel.sdkticketing.types.RequiredInformation

@Keep
data class RequiredUserInformationReturnedData(
    var executionCode: Int = 0,
    var requiredInformation: RequiredInformation? = null
){
    override fun toString(): String {
        return GsonBuilder().create().toJson(this, RequiredUserInformationReturnedData::class.java)
    }

    @Keep
    companion object{
        fun fromJson(jsonString: String?) : RequiredUserInformationReturnedData {
            return JsonCredentialsParser.fromJson(RequiredUserInformationReturnedData::class.java, jsonString)
        }
    }
}
