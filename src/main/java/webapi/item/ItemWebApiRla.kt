package webapi.item

import app.ticket.model.TicketItemSummary
import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaForm
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import app.media.model.RessourceAction
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key named in its SerializedName annotation.
 */
data class ItemWebApiRla(
    @SerializedName("id") private var id: Int,
    @SerializedName("title") private var title: String,
    @SerializedName("productCode") private var productCode: Int,
    @SerializedName("titleProduct") private var titleProduct: String,
    @SerializedName("titleProductDetail") private var titleProductDetail: String,
    @SerializedName("networkCode") private var networkCode: Int,
    @SerializedName("titleNetwork") private var titleNetwork: String,
    @SerializedName("isDematerializedProduct") private var isDematerializedProduct: Boolean,
    @SerializedName("productType") private var productType: Int,
    @SerializedName("mediaType") private var mediaType: String,
    @SerializedName("itemCategory") private var itemCategory: String,
    @SerializedName("productCategory") private var productCategory: Array<String> = arrayOf(),
    @SerializedName("amount") private var amount: Int,
    @SerializedName("vatRate") private var vatRate: Double,
    @SerializedName("ressourcesActions") private var ressourcesActions: RessourceAction? = null
) {
    
    /**
     * Converts this ItemWebApiRla instance to a TicketItemSummary domain model.
     *
     * @return A TicketItemSummary object representing this item
     */
    fun toDomainItem(): TicketItemSummary {
        // Parse string media type to enum
        val mediaType: MediaType = try {
            // Exact, case-sensitive match against each description: a value equal to
            // MediaType.Csc.description gives Csc, and any other string gives Unknown.
            when (this.mediaType) {
                MediaType.Csc.description -> MediaType.Csc
                MediaType.SideProduct.description -> MediaType.SideProduct
                else -> MediaType.Unknown
            }
        } catch (e: Exception) {
            // Any exception while matching also gives Unknown rather than failing the conversion.
            MediaType.Unknown
        }
        
        // Parse string item category to ItemCategory enum
        val itemCategory: ItemCategory = try {
            // Undefined is matched explicitly and by else, so its own description and every
            // unmatched string both give Undefined.
            when (this.itemCategory) {
                ItemCategory.Loading.description -> ItemCategory.Loading
                ItemCategory.Recharge.description -> ItemCategory.Recharge
                ItemCategory.Renewal.description -> ItemCategory.Renewal
                ItemCategory.Undefined.description -> ItemCategory.Undefined
                else -> ItemCategory.Undefined
            }
        } catch (e: Exception) {
            ItemCategory.Undefined
        }
        
        // Convert productType to String
        val productType = this.productType.toString()
        
        // Wrap RessourceAction in an array, empty if it is null
        val ressourcesActions: Array<RessourceAction> = this.ressourcesActions?.let { arrayOf(it) } ?: arrayOf()
        
        // titleProductDetail and productCategory are not passed on, and mediaForm is always
        // Undefined whatever the JSON holds.
        return TicketItemSummary(
            itemId = id,
            title = title,
            productCode = productCode,
            titleProduct = titleProduct,
            networkCode = networkCode,
            titleNetwork = titleNetwork,
            mediaForm = MediaForm.Undefined,
            isDematerializedProduct = isDematerializedProduct,
            mediaType = mediaType,
            amount = amount,
            vatRate = vatRate,
            productType = productType,
            itemCategory = itemCategory,
            ressourceActions = ressourcesActions
        )
    }
}
