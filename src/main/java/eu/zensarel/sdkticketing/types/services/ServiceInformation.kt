/*
 * Holds a service's id, name, description and integer status. Equality covers all four fields, and
 * JSON conversion goes through Gson and JsonCredentialsParser.
 */
package eu.zensarel.sdkticketing.types.services

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder

@Keep
data class ServiceInformation(
    @JvmField var serviceId: String = "",
    @JvmField var name: String = "",
    @JvmField var description: String = "",
    @JvmField var status: Int = ServiceInformationStatusEnum.UNKNOWN_STATUS.status
) {
    override fun hashCode(): Int {
        // Folds the four field hashes with multiplier 31, in the order that equals compares them,
        // so equal objects hash alike; Int overflow wraps silently.
        var result = serviceId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        val gson = GsonBuilder().create()
        return gson.toJson(this, ServiceInformation::class.java)
    }

    override fun equals(other: Any?): Boolean {
        // The same reference short-circuits to true; null or any other type is unequal.
        if (this === other) return true
        if (other !is ServiceInformation) return false

        if (serviceId != other.serviceId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (status != other.status) return false

        return true
    }

    @Keep
    companion object {
        fun fromJson(jsonStr: String): ServiceInformation {
            // The cast throws if the parser returns null or another type.
            return JsonCredentialsParser.fromJson(ServiceInformation::class.java, jsonStr) as ServiceInformation
        }
    }

}
