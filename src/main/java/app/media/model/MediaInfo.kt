/*
 * Models the media details of the web API reply: the card's identity and state flags, holder data,
 * and nested arrays of contracts, holder profiles, sales items and pending operations, each
 * decoded by Gson from the key in its SerializedName. Only the serial number, invalid flag,
 * expiration date and contract list are public; the other fields are private and have no getters.
 * Dates stay as raw strings. With no no-argument constructor, Gson leaves an absent array null
 * instead of empty.
 */
package app.media.model
import eu.zensarel.rceandroidlibrary.shared.entities.support.HolderDataCardStatus
import eu.zensarel.rceandroidlibrary.shared.entities.support.EndPeriodState

import app.ticket.model.TicketItemSummary
import com.google.gson.annotations.SerializedName

class MediaInfo(
        @SerializedName("mediaSerialNumber") val mediaSerialNumber: String,
        @SerializedName("mediaUnicityId") private val mediaUnicityId: Int,
        @SerializedName("isBlackListed") private val isBlackListed: Boolean,
        @SerializedName("isLocked") private val isLocked: Boolean,
        @SerializedName("isInvalid") val isInvalid: Boolean,
        @SerializedName("expirationDate") val expirationDate: String? = null,
        @SerializedName("holderBirthDate") private val holderBirthDate: String? = null,
        @SerializedName("contractNumber") private val contractNumber: Int? = null,
        @SerializedName("endPeriodState") private val endPeriodState: EndPeriodState? = null,
        @SerializedName("holderProfileDefinition") private val holderProfileDefinition: Array<HolderProfileDefinition> = emptyArray(),
        @SerializedName("holderDataCardStatus") private val holderDataCardStatus: HolderDataCardStatus? = null,
        @SerializedName("contractInfo") val contractInfo: Array<ContractInfo> = emptyArray(),
        @SerializedName("salesItems") private val salesItems: Array<TicketItemSummary> = emptyArray(),
        @SerializedName("pendingOperations") private val pendingOperations: Array<PendingOperation> = emptyArray())
