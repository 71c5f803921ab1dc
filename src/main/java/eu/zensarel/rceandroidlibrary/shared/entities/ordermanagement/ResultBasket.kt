/*
 * Gson-mapped basket operation result: a deletion flag plus optional RessourceActionsType, null
 * unless the JSON supplies it.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.support.RessourceActionsType

@Keep
class ResultBasket(
    @SerializedName("isDeleted") var isDeleted: Boolean,
    @SerializedName("ressourceActions") var ressourceActions: RessourceActionsType? = null
)
