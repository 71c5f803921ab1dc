/*
 * JSON body for hmp-info. Because of its default, the serial number is read from Settings whenever
 * the caller omits it.
 */
package api.login

import com.google.gson.annotations.SerializedName
import config.Settings

internal class HmpInfoRequestBody(
    @SerializedName("customer-id") private var customerId: String = "",
    @SerializedName("serial-number") private var serialNumber: String = Settings.getSerialNumber()
)
