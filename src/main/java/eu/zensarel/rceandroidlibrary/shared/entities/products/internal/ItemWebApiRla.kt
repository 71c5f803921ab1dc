/*
 * Holds one product item as Gson reads it from JSON and turns it into the library's two item
 * models. Gson fills the fields by their serialized names. toItemInfoWebApi and toItemWebApi each
 * build a new object from the current field values. Both turn the media type and item category
 * strings into typed values, give productType as text, and wrap the optional ressourcesActions in
 * an array. Only the info model also receives the parsed product categories.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products.internal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaTypeKt
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.ProductCategEnum
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaForm
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType
import eu.zensarel.rceandroidlibrary.shared.entities.support.getItemCategoryFor

/**
 * Keep stops code shrinking from removing or renaming this class, since Gson finds its fields by
 * reflection.
 */
@Keep
/** product item */
internal data class ItemWebApiRla (
    @SerializedName("id")                   var id:Int,
    @SerializedName("title")                var title:String,
    @SerializedName("productCode")          var productCode:Int,
    @SerializedName("titleProduct")         var titleProduct:String,
    @SerializedName("titleProductDetail")   var titleProductDetail:String,
    @SerializedName("networkCode")          var networkCode:Int,
    @SerializedName("titleNetwork")         var titleNetwork:String,
    @SerializedName("isDematerializedProduct")var isDematerializedProduct:Boolean,
    @SerializedName("productType")          var productType:Int,
    @SerializedName("mediaType")            var mediaType:String,
    @SerializedName("itemCategory")         var itemCategory:String,
    @SerializedName("productCategory")      var productCategory:Array<String> = arrayOf(),
    //productCategory              := Liste de tokens. 0,n, correspondant à ProductCategEnum
    @SerializedName("amount")               var amount:Int,
    @SerializedName("vatRate")              var vatRate:Double,
    @SerializedName("ressourcesActions")    var ressourcesActions: RessourceActionsType? = null
    //Optional
) {
    /**
     * Builds the detailed item model. The two leading positional arguments are fixed literals, not
     * taken from this object. A null ressourcesActions becomes an empty array and a present one
     * becomes a one-element array. productType is passed as text, so 3 becomes "3".
     */
    internal fun toItemInfoWebApi(): ItemInfoWebApi = ItemInfoWebApi(
        "",
        "",
        id = id,
        title = title,
        productCode = productCode,
        titleProduct = titleProduct,
        networkCode = networkCode,
        titleNetwork = titleNetwork,
        isDematerializedProduct = isDematerializedProduct,
        mediaType = MediaTypeKt.getMediaTypeEnumFor(mediaType),
        amount = amount,
        vatRate = vatRate,
        productType = productType.toString(),
        itemCategory = getItemCategoryFor(itemCategory),
        ressourcesActions = ressourcesActions?.let { arrayOf(it) } ?: emptyArray(),
        productCategory = productCategory.map { productCategory ->
            try {
                // Each token is compared with each enum entry's description string, and the first
                // match wins. The result array keeps the input's order, length and duplicates, and
                // an empty input gives an empty array.
                when (productCategory) {
                    ProductCategEnum.AutoLoading.description -> ProductCategEnum.AutoLoading
                    ProductCategEnum.OdTravel.description -> ProductCategEnum.OdTravel
                    ProductCategEnum.VariableGroup.description -> ProductCategEnum.VariableGroup
                    ProductCategEnum.StartValidityDate.description -> ProductCategEnum.StartValidityDate
                    ProductCategEnum.AuthorizedLines.description -> ProductCategEnum.AuthorizedLines
                    ProductCategEnum.AuthorizedAreas.description -> ProductCategEnum.AuthorizedAreas
                    ProductCategEnum.MediaProduct.description -> ProductCategEnum.MediaProduct
                    ProductCategEnum.EndValidityDate.description -> ProductCategEnum.EndValidityDate
                    ProductCategEnum.AutoLoadingEndDate.description -> ProductCategEnum.AutoLoadingEndDate
                    ProductCategEnum.RemoteLoad.description -> ProductCategEnum.RemoteLoad
                    ProductCategEnum.AreaTravel.description -> ProductCategEnum.AreaTravel
                    ProductCategEnum.ServiceClass.description -> ProductCategEnum.ServiceClass
                    ProductCategEnum.RelatedProduct.description -> ProductCategEnum.RelatedProduct
                    ProductCategEnum.ItemAmount.description -> ProductCategEnum.ItemAmount
                    ProductCategEnum.Benefits.description -> ProductCategEnum.Benefits
                    ProductCategEnum.ProductPack.description -> ProductCategEnum.ProductPack
                    // A token equal to Undefined's own description is matched here, and any token
                    // that matches no description falls through to the else branch, which also
                    // yields Undefined.
                    ProductCategEnum.Undefined.description -> ProductCategEnum.Undefined
                    else -> { ProductCategEnum.Undefined }
                }
            } catch (e: Exception) {
                // Any exception while matching a token gives Undefined for that one token, so the
                // rest of the conversion still completes.
                ProductCategEnum.Undefined
            }
        }.toTypedArray()
    )

    /**
     * Builds the lighter item model. mediaForm is always Undefined here, productCategory is not
     * passed on, and ressourcesActions is wrapped in an array the same way as in toItemInfoWebApi.
     */
    fun toItemWebApi(): ItemWebApi = ItemWebApi (
        id = id,
        title = title,
        productCode = productCode,
        titleProduct = titleProduct,
        productType = productType.toString(),
        networkCode = networkCode,
        titleNetwork = titleNetwork,
        mediaForm = MediaForm.Undefined,
        isDematerializedProduct = isDematerializedProduct,
        mediaType = MediaTypeKt.getMediaTypeEnumFor(mediaType),
        itemCategory = getItemCategoryFor(itemCategory),
        amount = amount,
        vatRate = vatRate,
        ressourceActions = ressourcesActions?.let { arrayOf(it) } ?: emptyArray()
    )
}
