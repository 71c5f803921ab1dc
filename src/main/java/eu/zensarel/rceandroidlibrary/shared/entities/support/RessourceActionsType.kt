/*
 * Describes one action as a link, its method and a description; as a data class, instances with
 * equal strings compare equal.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RessourceActionsType(
    @SerializedName("href")
    var href: String,

    @SerializedName("method")
    var method: String,

    @SerializedName("description")
    var description: String,
)
