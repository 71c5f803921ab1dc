/*
 * Holds one service as exchanged in JSON, with keys such as "service-id" mapped by
 * @SerializedName, while the last three fields carry no @Expose.
 */
package eu.zensarel.sdkticketing.service.domain.entities

import app.session.IdGenerator
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Service (
    @Expose @SerializedName("service-id")
    var serviceId : String = IdGenerator.generateId(),
    @Expose @SerializedName("aid")
    var aid: String? = "",
    @Expose @SerializedName("name")
    var serviceName : String = "",
    @Expose @SerializedName("description")
    var shortDescription: String = "",
    var remoteCustomerReference: String = "",
    var zensarelToken: String = "",
    var serialNumber: String = ""
)
