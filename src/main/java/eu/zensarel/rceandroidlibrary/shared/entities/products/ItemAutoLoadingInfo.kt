/*
 * Gson-mapped record of a date, a validity window from startValidityDate to endValidityDate, a
 * provider string, an index and a contract serial number.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
class ItemAutoLoadingInfo(
    @SerializedName("date") var date: Date,
    @SerializedName("startValidityDate") var startValidityDate: Date,
    @SerializedName("endValidityDate") var endValidityDate: Date,
    @SerializedName("provider") var provider: String,
    @SerializedName("index") var index: Int,
    @SerializedName("contractSerialNumber") var contractSerialNumber: Int
)
