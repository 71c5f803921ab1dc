/*
 * Holds one product item decoded by Gson from a web API payload and converts it into the internal
 * ItemWebApiRla form. Gson fills each property through its @SerializedName key.
 * toItemInfoWebApiRla then copies the scalar fields and turns the media type, item category and
 * product categories into their description values. It leaves out the sales condition fields and
 * every optional item*Info and evidence object, so those exist only on this class.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.shared.entities.products.internal.ItemWebApiRla
import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType

@Keep
class ItemInfoWebApi(
    @SerializedName("salesConditionCode")
    var salesConditionCode: String? = null,
    @SerializedName("saleConditionCodeLabel")
    var saleConditionCodeLabel: String? = null,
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
    @SerializedName("ressourcesActions")
    var ressourcesActions: Array<RessourceActionsType> = emptyArray(),
    @SerializedName("productCategory")
    var productCategory: Array<ProductCategEnum> = emptyArray(),

    @SerializedName("itemAutoLoadingEndDateInfo")
    var itemAutoLoadingEndDateInfo: ItemAutoLoadingEndDateInfo? = null,

    @SerializedName("itemAutoLoadingInfo")
    var itemAutoLoadingInfo: ItemAutoLoadingInfo? = null,

    @SerializedName("itemEndValidityDateInfo")
    var itemEndValidityDateInfo: ItemEndValidityDateInfo? = null,

    @SerializedName("itemStartValidityDateInfo")
    var itemStartValidityDateInfo: ItemStartValidityDateInfo? = null,

    @SerializedName("itemStartValidityDateMoreInfo")
    var itemStartValidityDateMoreInfo: ItemStartValidityDateMoreInfo? = null,

    @SerializedName("itemServiceClassInfo")
    var itemServiceClassInfo: ItemServiceClassInfo? = null,

    @SerializedName("itemVariableGroupInfo")
    var itemVariableGroupInfo: ItemVariableGroupInfo? = null,

    @SerializedName("itemOdTravelsInfo")
    var itemOdTravelsInfo: ItemOdTravelsInfo? = null,

    @SerializedName("itemAdjustmentScheduledInfo")
    var itemAdjustmentScheduledInfo: ItemAdjustmentScheduledInfo? = null,

    @SerializedName("itemThirdPartyPaymentInfo")
    var itemThirdPartyPaymentInfo: ItemThirdPartyPaymentInfo? = null,

    @SerializedName("itemSideProductInfo")
    var itemSideProductInfo: ItemSideProductInfo? = null,

    @SerializedName("itemScheduledPaymentInfo")
    var itemScheduledPaymentInfo: ItemScheduledPaymentInfo? = null,

    @SerializedName("itemChargesInfo")
    var itemChargesInfo: ItemChargesInfo? = null,

    @SerializedName("itemEvidenceInfo")
    var itemEvidenceInfo: ItemEvidenceInfo? = null,

    @SerializedName("itemAuthorizedLinesInfo")
    var itemAuthorizedLinesInfo: ItemAuthorizedLinesInfo? = null,

    @SerializedName("itemAuthorizedAreasInfo")
    var itemAuthorizedAreasInfo: ItemAuthorizedAreasInfo? = null,

    @SerializedName("itemTravelAreaInfo")
    var itemTravelAreaInfo: ItemTravelAreaInfo? = null,

    @SerializedName("evidenceInfo")
    var evidenceInfo: EvidenceInfo? = null,

    @SerializedName("itemProductPackInfo")
    var itemProductPackInfo: ItemProductPackInfo? = null,
) {
    // Maps this item to the internal ItemWebApiRla shape. titleProductDetail is always the empty
    // string here, whatever the payload holds.
    internal fun toItemInfoWebApiRla(): ItemWebApiRla {
        // productType arrives as a string but becomes an Int; non-numeric text maps to 0, so "12"
        // gives 12 and "A1" gives 0. Only the first resource action is kept, or none when the
        // array is empty or missing (Gson leaves it null then).
        return ItemWebApiRla(
            id = id,
            title = title,
            productCode = productCode,
            titleProduct = titleProduct,
            titleProductDetail = "",
            networkCode = networkCode,
            titleNetwork = titleNetwork,
            isDematerializedProduct = isDematerializedProduct,
            productType = productType.toIntOrNull() ?: 0,
            mediaType = mediaType.description,
            itemCategory = itemCategory.description,
            productCategory = productCategory.map {
                // Each ProductCategEnum becomes its description and keeps its position, so two
                // categories give a two-element array and an empty payload array gives an empty
                // result.
                it.description
            }.toTypedArray(),
            amount = amount,
            vatRate = vatRate,
            ressourcesActions = ressourcesActions?.firstOrNull()
        )
    }
}
