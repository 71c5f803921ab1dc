/*
 * Gson-mapped result of deleting an order item; isDeleted is an Int, which ResultDeleteItemRla
 * fills with the item id or 0.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType

@Keep
class ResultDeleteItem(
    @SerializedName("isDeleted") var isDeleted: Int,
    @SerializedName("ressourcesActions") var ressourcesActions: Array<RessourceActionsType>? = arrayOf<RessourceActionsType>()
)
