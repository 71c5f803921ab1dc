/*
 * Groups a media's after-sales service, its details and the actions offered on it into one object
 * that Gson reads.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call, and
 * absent keys keep their defaults.
 */
@Keep
class MediaManager(
    @SerializedName("afterSalesService")
    var afterSalesService: AfterSalesService? = null,

    @SerializedName("mediaInfoWebApiDetails")
    var mediaInfoWebApiDetails: MediaInfoWebApiDetails? = null,

    @SerializedName("ressourcesActions")
    var ressourcesActions: Array<RessourceActionsType> = emptyArray(),
)
