/*
 * Lists the product category codes that travel as JSON strings. For each constant, @SerializedName
 * and description both match its own name, so the wire text, the description and the Kotlin name
 * are identical.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ProductCategEnum(var description: String) {

    @SerializedName("Undefined")
    Undefined("Undefined"),

    @SerializedName("AutoLoading")
    AutoLoading("AutoLoading"),

    @SerializedName("OdTravel")
    OdTravel("OdTravel"),

    @SerializedName("VariableGroup")
    VariableGroup("VariableGroup"),

    @SerializedName("StartValidityDate")
    StartValidityDate("StartValidityDate"),

    @SerializedName("AuthorizedLines")
    AuthorizedLines("AuthorizedLines"),

    @SerializedName("AuthorizedAreas")
    AuthorizedAreas("AuthorizedAreas"),

    @SerializedName("MediaProduct")
    MediaProduct("MediaProduct"),

    @SerializedName("EndValidityDate")
    EndValidityDate("EndValidityDate"),

    @SerializedName("AutoLoadingEndDate")
    AutoLoadingEndDate("AutoLoadingEndDate"),

    @SerializedName("RemoteLoad")
    RemoteLoad("RemoteLoad"),

    @SerializedName("AreaTravel")
    AreaTravel("AreaTravel"),

    @SerializedName("ServiceClass")
    ServiceClass("ServiceClass"),

    @SerializedName("RelatedProduct")
    RelatedProduct("RelatedProduct"),

    @SerializedName("ItemAmount")
    ItemAmount("ItemAmount"),

    @SerializedName("Benefits")
    Benefits("Benefits"),

    @SerializedName("ProductPack")
    ProductPack("ProductPack")

}
