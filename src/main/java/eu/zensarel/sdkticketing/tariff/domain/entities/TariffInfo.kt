/*
 * Holds one tariff as Gson reads it from or writes it to JSON, with each exposed property mapped
 * to a hyphenated key. serviceId has no @Expose, so Gson skips it whenever it is built to require
 * that annotation. Every constructor parameter has a default, so a key missing from the JSON
 * leaves that default in place. hashCode and toString are written out by hand over the same
 * properties that the data class compares in equals.
 */
package eu.zensarel.sdkticketing.tariff.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Keep
data class TariffInfo(
    @Expose
    @SerializedName("id")
    var tariffInfoId: String = UUID.randomUUID().toString(),
    var serviceId: String = "",

    @Expose
    @SerializedName("tariff-id")
    var tariffId: String = "",

    @Expose
    @SerializedName("alert")
    var alert: String? = null,

    @Expose
    @SerializedName("available")
    var available: Boolean = false,

    @Expose
    @SerializedName("certificate")
    var certificate: Boolean = false,

    @Expose
    @SerializedName("connection-duration")
    var connectionDuration: Int = 0,

    @Expose
    @SerializedName("description")
    var description: String="",

    @Expose
    @SerializedName("display-priority")
    var displayPriority: Int = 0,

    @Expose
    @SerializedName("duration")
    var duration: Int = 0,

    @Expose
    @SerializedName("name")
    var name: String="",

    @Expose
    @SerializedName("priority")
    var priority: Int = 0,

    @Expose
    @SerializedName("rebuildable")
    var rebuildable: Boolean = false,

    @Expose
    @SerializedName("tariff-id-is-multi-operator")
    var tariffIsMultiOperator: Boolean = false,

    @Expose
    @SerializedName("travel-duration")
    var travelDuration: Int = 0,

    @Expose
    @SerializedName("type")
    var type: Int = 0,

    @Expose
    @SerializedName("type-label")
    var labelType: String="",

    @Expose
    @SerializedName("type-description")
    var descriptionType: String="",

    @Expose
    @SerializedName("usage-duration")
    var usageDuration: Int = 0,

    @Expose
    @SerializedName("tariff-paper-id")
    var tariffPaperId: Int = 0,

    @Expose
    @SerializedName("forbidden-lines")
    var forbiddenLines: String="",

    @Expose
    @SerializedName("multi-traveler")
    var multiTraveler: Boolean = false,

    @Expose
    @SerializedName("articles")
    var articles: List<Article>? = null,


) {
    // Folds all 23 properties into one Int in constructor order. Each step multiplies the running
    // value by 31 and adds the next property's hash. Int properties are added as their own value,
    // a null alert or articles counts as 0, and overflow wraps silently. For example, with an
    // empty serviceId (hash 0), the second step yields 31 times the id's hash. Every property is a
    // var, so changing one after the object is stored in a hash-based collection leaves it in the
    // wrong bucket.
    override fun hashCode(): Int {
        var result = tariffInfoId.hashCode()
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + tariffId.hashCode()
        result = 31 * result + (alert?.hashCode() ?: 0)
        result = 31 * result + available.hashCode()
        result = 31 * result + certificate.hashCode()
        result = 31 * result + connectionDuration
        result = 31 * result + description.hashCode()
        result = 31 * result + displayPriority
        result = 31 * result + duration
        result = 31 * result + name.hashCode()
        result = 31 * result + priority
        result = 31 * result + rebuildable.hashCode()
        result = 31 * result + tariffIsMultiOperator.hashCode()
        result = 31 * result + travelDuration
        result = 31 * result + type
        result = 31 * result + labelType.hashCode()
        result = 31 * result + descriptionType.hashCode()
        result = 31 * result + usageDuration
        result = 31 * result + tariffPaperId
        result = 31 * result + forbiddenLines.hashCode()
        result = 31 * result + multiTraveler.hashCode()
        result = 31 * result + (articles?.hashCode() ?: 0)
        return result
    }

    // Prints every property by name in constructor order. A null alert or articles appears as
    // null, and articles is printed with the list's own toString.
    override fun toString(): String {
        return "TariffInfo(tariffInfoId=$tariffInfoId, serviceId=$serviceId, tariffId=$tariffId, " +
                "alert=$alert, available=$available, certificate=$certificate, " +
                "connectionDuration=$connectionDuration, description=$description, " +
                "displayPriority=$displayPriority, duration=$duration, name=$name, " +
                "priority=$priority, rebuildable=$rebuildable, tariffIsMultiOperator=$tariffIsMultiOperator, " +
                "travelDuration=$travelDuration, type=$type, labelType=$labelType, " +
                "descriptionType=$descriptionType, usageDuration=$usageDuration, " +
                "tariffPaperId=$tariffPaperId, forbiddenLines=$forbiddenLines, " +
                "multiTraveler=$multiTraveler, articles=$articles)"
    }
}
