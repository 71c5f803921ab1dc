/*
 * Gson-mapped payment result holding an order id and the resource actions attached to it, read
 * from the ressourceActions key.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType

@Keep
class ResultPayment(
    @SerializedName("orderId") var orderId: Int,
    @SerializedName("ressourceActions") var ressourceActions: Array<RessourceActionsType> = arrayOf<RessourceActionsType>()
)
