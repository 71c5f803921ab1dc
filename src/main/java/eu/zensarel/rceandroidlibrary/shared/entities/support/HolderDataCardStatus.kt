/*
 * Lists the statuses of a card holder. Gson decodes a JSON string only when it exactly matches a
 * constant's @SerializedName, and description holds the same string.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HolderDataCardStatus(var description: String) {

    @SerializedName("Anonymous")
    Anonymous("Anonymous"),

    /**
     * The JSON string must match this spelling exactly, so keep it as written.
     */
    @SerializedName("Idenfied")
    Idenfied("Idenfied"),

    @SerializedName("Personnalized")
    Personnalized("Personnalized"),

    @SerializedName("Agent")
    Agent("Agent"),

    @SerializedName("Entreprise")
    Entreprise("Entreprise"),

    @SerializedName("Unknown")
    Unknown("Unknown"),

    @SerializedName("AttachedToAnonymous")
    AttachedToAnonymous("AttachedToAnonymous")
}
