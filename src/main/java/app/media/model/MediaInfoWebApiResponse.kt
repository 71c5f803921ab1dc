/*
 * Top-level reply of the media-info web API; every parameter has a default, so a key missing from
 * the JSON keeps null or an empty array.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

class MediaInfoWebApiResponse(
        @SerializedName("afterSalesService") private val afterSalesService: AfterSalesService? = null,
        @SerializedName("mediaInfoWebApiDetails") val mediaInfoWebApiDetails: MediaInfo? = null,
        @SerializedName("ressourcesActions") private val ressourcesActions: Array<RessourceAction> = emptyArray())
