/*
 * Describes one profile field with three flags, each false unless the response sets it.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities.holderinformation

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HolderInformationsResponseBodyElement (
    @Expose
    var presence : Boolean = false,
    @Expose
    var required : Boolean = false,
    @Expose
    @SerializedName("editability")
    var editablility : Boolean  = false
)
