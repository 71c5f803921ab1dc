/*
 * Carries a customer id and serial number, both empty by default, under the hyphenated JSON keys
 * used inside the header's hmp-info entry.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.credentials

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HmpInfoRequestBody(
    @SerializedName("customer-id")
    var customerId: String = "",

    @SerializedName("serial-number")
    var serialNumber: String = ""
)
