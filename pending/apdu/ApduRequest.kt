package apdu

import app.sidesheet.JsonCredentialsParser
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class ApduRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String,
    @SerializedName("linkedResponse") @Transient var linkedResponse: ApduResponse? = null
) {
    /**
     * Each command's id equals its list position, running 0 through 21.
     */
    companion object Catalog {
        // Fixed sequence of APDU commands sent to the card
        fun buildCommands(): ArrayList<ApduRequest> {
            return arrayListOf(
                ApduRequest(0, JsonCredentialsParser.fromHex("00a404000aa0000004040125006901")),
                ApduRequest(1, JsonCredentialsParser.fromHex("00a4040008315449432e494341")),
                ApduRequest(2, JsonCredentialsParser.fromHex("00cf61941e733e8e4a7cc1e1714c46d71e")),
                ApduRequest(3, JsonCredentialsParser.fromHex("00a404000aa0000004040125092001")),
                ApduRequest(4, JsonCredentialsParser.fromHex("94a40800022000")),
                ApduRequest(5, JsonCredentialsParser.fromHex("94b2013c1d")),
                ApduRequest(6, JsonCredentialsParser.fromHex("94b201f41d")),
                ApduRequest(7, JsonCredentialsParser.fromHex("94b201ec1d")),
                ApduRequest(8, JsonCredentialsParser.fromHex("94b202ec1d")),
                ApduRequest(9, JsonCredentialsParser.fromHex("94b203ec1d")),
                ApduRequest(10, JsonCredentialsParser.fromHex("94b201441d")),
                ApduRequest(11, JsonCredentialsParser.fromHex("94b202441d")),
                ApduRequest(12, JsonCredentialsParser.fromHex("94b203441d")),
                ApduRequest(13, JsonCredentialsParser.fromHex("94b204441d")),
                ApduRequest(14, JsonCredentialsParser.fromHex("94b205441d")),
                ApduRequest(15, JsonCredentialsParser.fromHex("94b206441d")),
                ApduRequest(16, JsonCredentialsParser.fromHex("94b2013c1d")),
                ApduRequest(17, JsonCredentialsParser.fromHex("94b2014c1d")),
                ApduRequest(18, JsonCredentialsParser.fromHex("94b201341d")),
                ApduRequest(19, JsonCredentialsParser.fromHex("94b202341d")),
                ApduRequest(20, JsonCredentialsParser.fromHex("94b203341d")),
                ApduRequest(21, JsonCredentialsParser.fromHex("94b201541d"))
            )
        }
    }
}
