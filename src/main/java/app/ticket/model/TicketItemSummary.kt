/*
 * Deserializes a shorter item summary from JSON through Gson and widens it into a full TicketItem,
 * which TicketItem.toModel can then turn into the web API model. The summary also carries a media
 * form that the conversion leaves behind. It reads its actions from the key ressourceActions,
 * whereas TicketItem uses ressourcesActions.
 */
package app.ticket.model

import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaForm
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import app.media.model.RessourceAction
import com.google.gson.annotations.SerializedName

/**
 * As with TicketItem, Gson builds this class without running the constructor, so the arrayOf()
 * default does not cover a missing ressourceActions key.
 */
class TicketItemSummary(

    @SerializedName("salesConditionCode")
    private val salesConditionCode: String? = null,

    @SerializedName("saleConditionCodeLabel")
    private val saleConditionCodeLabel: String? = null,

    @SerializedName("id")
    private val itemId: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("productCode")
    private val productCode: Int,

    @SerializedName("titleProduct")
    private val titleProduct: String,

    @SerializedName("networkCode")
    private val networkCode: Int,

    @SerializedName("titleNetwork")
    private val titleNetwork: String,

    @SerializedName("mediaForm")
    private val mediaForm: MediaForm,

    @SerializedName("isDematerializedProduct")
    private val isDematerializedProduct: Boolean,

    @SerializedName("mediaType")
    private val mediaType: MediaType,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("vatRate")
    private val vatRate: Double,

    @SerializedName("productType")
    private val productType: String,

    @SerializedName("itemCategory")
    private val itemCategory: ItemCategory,

    @SerializedName("ressourceActions")
    private val ressourceActions: Array<RessourceAction> = arrayOf()


){

    /**
     * Copies the matching fields by name. The two sales condition codes become empty strings
     * rather than null, and every info object, both auto-loading records and productCategory keep
     * TicketItem's constructor defaults. The Elvis operator turns a null array left by Gson into
     * an empty one.
     */
    fun toTicketItem() = TicketItem(
        salesConditionCode = "",
        saleConditionCodeLabel = "",
        itemId = itemId,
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
