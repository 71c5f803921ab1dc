/*
 * Holds one item as Gson reads it from JSON, with each property bound to its wire key by
 * @SerializedName, and copies it into an ItemInfoWebApi on request. Only the two sales-condition
 * properties are nullable.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaForm
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType

@Keep
class ItemWebApi(
    @SerializedName("salesConditionCode")
    var salesConditionCode: String?=null,
    @SerializedName("saleConditionCodeLabel")
    var saleConditionCodeLabel: String?=null,
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("productCode")
    var productCode: Int,
    @SerializedName("titleProduct")
    var titleProduct: String,
    @SerializedName("networkCode")
    var networkCode: Int,
    @SerializedName("titleNetwork")
    var titleNetwork: String,
    @SerializedName("mediaForm")
    var mediaForm: MediaForm,
    @SerializedName("isDematerializedProduct")
    var isDematerializedProduct: Boolean,
    @SerializedName("mediaType")
    var mediaType: MediaType,
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("vatRate")
    var vatRate: Double,
    @SerializedName("productType")
    var productType: String,
    @SerializedName("itemCategory")
    var itemCategory: ItemCategory,
    @SerializedName("ressourceActions")
    var ressourceActions: Array<RessourceActionsType> = arrayOf<RessourceActionsType>()
) {

    /**
     * Copies the item fields one to one and passes empty strings for the first two positional
     * arguments. mediaForm and the sales-condition properties are not carried over, and the elvis
     * stops a Gson-left null ressourceActions from reaching the target.
     */
    fun toItemInfoWebApi(): ItemInfoWebApi = ItemInfoWebApi(
        "",
        "",
        id = id,
        title = title,
        productCode = productCode,
        titleProduct = titleProduct,
        networkCode = networkCode,
        titleNetwork = titleNetwork,
        isDematerializedProduct = isDematerializedProduct,
        mediaType = mediaType,
        amount = amount,
        vatRate = vatRate,
        productType = productType,
        itemCategory = itemCategory,
        ressourcesActions = ressourceActions ?: arrayOf()
    )

}
