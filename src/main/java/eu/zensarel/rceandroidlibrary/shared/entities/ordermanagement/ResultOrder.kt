/*
 * Gson-mapped result of an order-item operation, carrying the item and order ids, its ItemCategory
 * and the resource actions returned with it.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType

/**
 * The JSON key here is ressourceActions, while ResultDeleteItem reads ressourcesActions.
 */
@Keep
class ResultOrder(
    @SerializedName("orderItemId") var orderItemId: Int,
    @SerializedName("orderId") var orderId: Int,
    @SerializedName("isRenewalOrReloadOrderItem") var isRenewalOrReloadOrderItem: Boolean,
    @SerializedName("itemCategory") var itemCategory: ItemCategory,
    @SerializedName("ressourceActions") var ressourceActions: Array<RessourceActionsType> = arrayOf<RessourceActionsType>()
)
