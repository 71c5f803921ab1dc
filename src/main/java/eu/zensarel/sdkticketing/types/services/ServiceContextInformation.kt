/*
 * Holds a service's context settings and its tariffs, and converts them to and from JSON. The
 * settings are its links, support contact, offline-validation cap, end-of-operation time and
 * anti-passback duration. toString writes every field through a default Gson instance, and
 * fromJson hands parsing to JsonCredentialsParser and casts the result.
 */
package eu.zensarel.sdkticketing.types.services

import androidx.annotation.Keep
import app.sidesheet.JsonCredentialsParser
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.types.tariff.Tariff

@Keep
data class ServiceContextInformation(
        @Expose @SerializedName("service-id") @JvmField var serviceId : Int? = null,
                                     @JvmField var serviceDescription : String? = null,
        @Expose @SerializedName("terms-and-conditions-url") @JvmField var termsAndConditionsUrl:String? = null,
        @Expose @SerializedName("faq-url") @JvmField var faqUrl:String? = null,
        @Expose @SerializedName("service-url") @JvmField var serviceUrl:String? = null,
        @Expose @SerializedName("rgpd-url") @JvmField var rgpdUrl:String? = null,
        @Expose @SerializedName("password-url-reinitialization") @JvmField var forgottenPasswordUrl:String? = null,
        @Expose @SerializedName("support-email") @JvmField var supportContact:String? = null,
                                     @JvmField var tariffList:Array<Tariff> = arrayOf(),
        @Expose @SerializedName("num-offline-val-max") @JvmField var numOfflineValMax:Int? = null,
        @Expose @SerializedName("end-operation-time") @JvmField var endOperationTime:String? = null,
        @Expose @SerializedName("anti-passback-duration") @JvmField var antiPassbackDuration:Int? = null
) {

    override fun toString(): String {
        val gson = GsonBuilder().create()
        return gson.toJson(this, ServiceContextInformation::class.java)
    }


    @Keep
    companion object {
        fun fromJson(jsonStr: String): ServiceContextInformation {
            // The cast throws if the parser returns null or an object of another type.
            return JsonCredentialsParser.fromJson(ServiceContextInformation::class.java, jsonStr) as ServiceContextInformation
        }
    }
}
