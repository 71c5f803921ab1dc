/*
 * Models one APDU command as an id and a hex value string, with an optional link to its response.
 * The companion builds the ordered request list with ids 0 to 21. linkedResponse is transient, so
 * Gson leaves it out, and a linked request and response do not serialize into each other.
 */
package apdu

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class ApduRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String,
    @SerializedName("linkedResponse") @Transient var linkedResponse: ApduResponse? = null
) {
    companion object Catalog {
        // Fixed sequence of APDU commands sent to the card
        fun buildCommands(): ArrayList<ApduRequest> {
            // Each call builds a new mutable list, so setting linkedResponse on one list never
            // touches another. Ids match list positions. Entries 5 and 16 carry the same value
            // under different ids.
            return arrayListOf(
                ApduRequest(0, "00a404000aa0000004040125006901"),
                ApduRequest(1, "00a4040008315449432e494341"),
                ApduRequest(2, "00cf61941e733e8e4a7cc1e1714c46d71e"),
                ApduRequest(3, "00a404000aa0000004040125092001"),
                ApduRequest(4, "94a40800022000"),
                ApduRequest(5, "94b2013c1d"),
                ApduRequest(6, "94b201f41d"),
                ApduRequest(7, "94b201ec1d"),
                ApduRequest(8, "94b202ec1d"),
                ApduRequest(9, "94b203ec1d"),
                ApduRequest(10, "94b201441d"),
                ApduRequest(11, "94b202441d"),
                ApduRequest(12, "94b203441d"),
                ApduRequest(13, "94b204441d"),
                ApduRequest(14, "94b205441d"),
                ApduRequest(15, "94b206441d"),
                ApduRequest(16, "94b2013c1d"),
                ApduRequest(17, "94b2014c1d"),
                ApduRequest(18, "94b201341d"),
                ApduRequest(19, "94b202341d"),
                ApduRequest(20, "94b203341d"),
                ApduRequest(21, "94b201541d")
            )
        }
    }
}
