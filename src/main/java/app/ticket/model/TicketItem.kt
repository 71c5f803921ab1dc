/*
 * Deserializes one ticket item from JSON through Gson and converts it to the web API model
 * ItemWebApiRla. Gson fills the constructor properties by their SerializedName keys. toModel then
 * copies the identity, title, network, price and VAT fields, turns the media type, item category
 * and product categories into their description strings, parses the product type text to an Int,
 * and reduces the resource actions array. The many nested info objects, the auto-loading records
 * and the sales condition codes are held, but toModel passes none of them on.
 */
package app.ticket.model
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemScheduledPaymentInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemSideProductInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemThirdPartyPaymentInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemAdjustmentScheduledInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemOdTravelsInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemVariableGroupInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemServiceClassInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemStartValidityDateMoreInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemStartValidityDateInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemEndValidityDateInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemProductPackInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.EvidenceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemTravelAreaInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemAuthorizedAreasInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemAuthorizedLinesInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemEvidenceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemChargesInfo
import eu.zensarel.rceandroidlibrary.shared.entities.products.ProductCategEnum as ProductCategory

import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import app.media.model.RessourceAction
import app.timing.NumberParser
import com.google.gson.annotations.SerializedName
import util.ArrayUtils2
import webapi.item.ItemWebApiRla

/**
 * Because the id, title and other parameters have no default, Kotlin generates no no-argument
 * constructor. With a default Gson setup (no instance creator registered), Gson therefore creates
 * instances without calling this constructor, so defaults such as arrayOf() and null are not
 * applied to keys missing from the JSON, and non-null types like productCategory can end up
 * holding null. Instances built in code, as TicketItemSummary.toTicketItem does, do get the
 * defaults. Only itemId, title, productCode, titleProduct, amount and vatRate can be read from
 * outside.
 */
class TicketItem(

	@SerializedName("salesConditionCode")
	private val salesConditionCode: String? = null,

	@SerializedName("saleConditionCodeLabel")
	private val saleConditionCodeLabel: String? = null,

	@SerializedName("id")
	val itemId: Int,

	@SerializedName("title")
	val title: String,

	@SerializedName("productCode")
	val productCode: Int,

	@SerializedName("titleProduct")
	val titleProduct: String,

	@SerializedName("networkCode")
	private val networkCode: Int,

	@SerializedName("titleNetwork")
	private val titleNetwork: String,

	@SerializedName("isDematerializedProduct")
	private val isDematerializedProduct: Boolean,

	@SerializedName("mediaType")
	private val mediaType: MediaType,

	@SerializedName("amount")
	val amount: Int,

	@SerializedName("vatRate")
	val vatRate: Double,

	@SerializedName("productType")
	private val productType: String,

	@SerializedName("itemCategory")
	private val itemCategory: ItemCategory,

	@SerializedName("ressourcesActions")
	private val ressourcesActions: Array<RessourceAction> = arrayOf(),

	@SerializedName("productCategory")
	private val productCategory: Array<ProductCategory> = arrayOf(),

	@SerializedName("itemAutoLoadingEndDateInfo")
	private val itemAutoLoadingEndDateInfo: AutoLoadingEndDateInfo? = null,

	@SerializedName("itemAutoLoadingInfo")
	private val itemAutoLoadingInfo: AutoLoadingInfo? = null,

	@SerializedName("itemEndValidityDateInfo")
	private val itemEndValidityDateInfo: ItemEndValidityDateInfo? = null,

	@SerializedName("itemStartValidityDateInfo")
	private val itemStartValidityDateInfo: ItemStartValidityDateInfo? = null,

	@SerializedName("itemStartValidityDateMoreInfo")
	private val itemStartValidityDateMoreInfo: ItemStartValidityDateMoreInfo? = null,

	@SerializedName("itemServiceClassInfo")
	private val itemServiceClassInfo: ItemServiceClassInfo? = null,

	@SerializedName("itemVariableGroupInfo")
	private val itemVariableGroupInfo: ItemVariableGroupInfo? = null,

	@SerializedName("itemOdTravelsInfo")
	private val itemOdTravelsInfo: ItemOdTravelsInfo? = null,

	@SerializedName("itemAdjustmentScheduledInfo")
	private val itemAdjustmentScheduledInfo: ItemAdjustmentScheduledInfo? = null,

	@SerializedName("itemThirdPartyPaymentInfo")
	private val itemThirdPartyPaymentInfo: ItemThirdPartyPaymentInfo? = null,

	@SerializedName("itemSideProductInfo")
	private val itemSideProductInfo: ItemSideProductInfo? = null,

	@SerializedName("itemScheduledPaymentInfo")
	private val itemScheduledPaymentInfo: ItemScheduledPaymentInfo? = null,

	@SerializedName("itemChargesInfo")
	private val itemChargesInfo: ItemChargesInfo? = null,

	@SerializedName("itemEvidenceInfo")
	private val itemEvidenceInfo: ItemEvidenceInfo? = null,

	@SerializedName("itemAuthorizedLinesInfo")
	private val itemAuthorizedLinesInfo: ItemAuthorizedLinesInfo? = null,

	@SerializedName("itemAuthorizedAreasInfo")
	private val itemAuthorizedAreasInfo: ItemAuthorizedAreasInfo? = null,

	@SerializedName("itemTravelAreaInfo")
	private val itemTravelAreaInfo: ItemTravelAreaInfo? = null,

	@SerializedName("evidenceInfo")
	private val evidenceInfo: EvidenceInfo? = null,

	@SerializedName("itemProductPackInfo")
	private val itemProductPackInfo: ItemProductPackInfo? = null
) {
	// Builds the web API model field by field. productType is text here but an Int in the model:
	// NumberParser.parseIntOrNull converts it, and whenever that returns null the value sent is 0
	// rather than an error. productCategory goes through orEmpty() first, so a null array left by
	// Gson yields an empty array instead of a NullPointerException; otherwise each entry becomes
	// its description, in the same order. titleProductDetail is always the empty string.
	// ressourcesActions receives ArrayUtils2.firstOrNull of the array rather than the array
	// itself.
	fun toModel(): ItemWebApiRla = ItemWebApiRla(
		id = itemId,
		title = title,
		productCode = productCode,
		titleProduct = titleProduct,
		titleProductDetail = "",
		networkCode = networkCode,
		titleNetwork = titleNetwork,
		isDematerializedProduct = isDematerializedProduct,
		productType = NumberParser.parseIntOrNull(productType) ?: 0,
		mediaType = mediaType.description,
		itemCategory = itemCategory.description,
		productCategory = productCategory.orEmpty().map { it.description }.toTypedArray(),
		amount = amount,
		vatRate = vatRate,
		ressourcesActions = ArrayUtils2.firstOrNull(ressourcesActions)
	)
}
