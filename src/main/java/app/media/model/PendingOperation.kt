/*
 * One pending operation on a media, decoded by Gson; its type comes from the shared library's
 * TypeOperation under a local alias, and only that type is public.
 */
package app.media.model
import eu.zensarel.rceandroidlibrary.shared.entities.support.TypeOperation as PendingOperationType

import com.google.gson.annotations.SerializedName

class PendingOperation(
        @SerializedName("id") private val pendingOperationId: String,
        @SerializedName("ressourcesActions") private val ressourcesActions: Array<RessourceAction> = emptyArray(),
        @SerializedName("pendingOperationType") val pendingOperationType: PendingOperationType)
