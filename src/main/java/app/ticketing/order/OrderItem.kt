/*
 * Gson-mapped order line; only the two ids are public and, as a plain class, instances compare by
 * identity. The resource actions default to an empty array when constructed in Kotlin without that
 * argument.
 */
package app.ticketing.order

import eu.zensarel.rceandroidlibrary.shared.entities.support.ItemCategory
import app.media.model.RessourceAction

import com.google.gson.annotations.SerializedName

class OrderItem(
        @SerializedName("orderItemId")
        var orderItemId: Int,
        @SerializedName("orderId")
        var orderId: Int,
        @SerializedName("isRenewalOrReloadOrderItem")
        private var renewalOrReloadOrderItem: Boolean,
        @SerializedName("itemCategory")
        private var itemCategory: ItemCategory,
        @SerializedName("ressourceActions")
        private var resourceActions: Array<RessourceAction> = emptyArray(),
)
