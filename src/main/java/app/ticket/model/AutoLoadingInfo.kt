/*
 * Gson-mapped record of a date, a start and end validity date, a provider string, an index and a
 * contract serial number, filled from matching JSON keys; every field is private and no member
 * reads them.
 */
package app.ticket.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class AutoLoadingInfo (

    @SerializedName("date")
    private val date: Date,

    @SerializedName("startValidityDate")
    private val startValidityDate: Date,

    @SerializedName("endValidityDate")
    private val endValidityDate: Date,

    @SerializedName("provider")
    private val provider: String,

    @SerializedName("index")
    private val index: Int,

    @SerializedName("contractSerialNumber")
    private val contractSerialNumber: Int
)
