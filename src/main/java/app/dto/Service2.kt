/*
 * Models one service entry for Gson: the four @Expose fields serialize under their @SerializedName
 * keys, while the three @JvmField fields are plain Java fields without @Expose. equals, hashCode
 * and toString cover all seven fields.
 */
package app.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * serviceId defaults to a fresh random UUID, so two instances built with no arguments compare
 * unequal.
 */
class Service2 (
    @Expose
    @SerializedName("service-id")
    var serviceId: String = UUID.randomUUID().toString(),
    @Expose
    @SerializedName("aid")
    var aid: String? = "",
    @Expose
    @SerializedName("name")
    var serviceName: String = "",
    @Expose
    @SerializedName("description")
    var shortDescription: String = "",
    @JvmField
    val remoteCustomerReference: String = "",
    @JvmField
    var zensarelToken: String = "",
    @JvmField
    var serialNumber: String = ""
){
    /**
     * Compares the fields in declaration order and returns false at the first mismatch; == on the
     * nullable aid treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Service2) return false

        if (serviceId != other.serviceId) return false
        if (aid != other.aid) return false
        if (serviceName != other.serviceName) return false
        if (shortDescription != other.shortDescription) return false
        if (remoteCustomerReference != other.remoteCustomerReference) return false
        if (zensarelToken != other.zensarelToken) return false
        if (serialNumber != other.serialNumber) return false

        return true
    }

    /**
     * Combines the seven fields with multiplier 31; a null aid adds 0, just as an empty aid does.
     * Since most fields are var, mutating a stored instance changes its hash.
     */
    override fun hashCode(): Int {
        var result = serviceId.hashCode()
        result = 31 * result + (aid?.hashCode() ?: 0)
        result = 31 * result + serviceName.hashCode()
        result = 31 * result + shortDescription.hashCode()
        result = 31 * result + remoteCustomerReference.hashCode()
        result = 31 * result + zensarelToken.hashCode()
        result = 31 * result + serialNumber.hashCode()
        return result
    }

    /**
     * Includes zensarelToken and serialNumber, so log output carries them verbatim.
     */
    override fun toString(): String {
        return "Service(serviceId=$serviceId, aid=$aid, serviceName=$serviceName, " +
                "shortDescription=$shortDescription, remoteCustomerReference=$remoteCustomerReference, " +
                "zensarelToken=$zensarelToken, serialNumber=$serialNumber)"
    }
}
