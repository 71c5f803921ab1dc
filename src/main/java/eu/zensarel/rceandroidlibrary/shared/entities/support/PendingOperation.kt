/*
 * Describes an operation still pending on a media: its id, its type from TypeOperation and the
 * resource actions attached to it.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PendingOperation(
    @SerializedName("id")
    var id: String,

    @SerializedName("ressourcesActions")
    var ressourcesActions: Array<RessourceActionsType> = emptyArray(),

    @SerializedName("pendingOperationType")
    var pendingOperationType: TypeOperation
)
