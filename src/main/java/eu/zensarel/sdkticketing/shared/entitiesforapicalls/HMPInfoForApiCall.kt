/*
 * Builds the Gson body that names a customer and a service in an API call. When the two exposed
 * fields are not passed, it fills them from the constructor's context and serviceId.
 */
package eu.zensarel.sdkticketing.shared.entitiesforapicalls

import logging.log

import H1.encode

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class HMPInfoForApiCall(
    val context: Context?,
    val serviceId: Int,

    // Defaults to the customer id stored in the library preferences, or an empty string
    @Expose
    @SerializedName("customer-id")
    var customerId: String = run {
        /**
         * Any exception from getSharedPreferences is logged and treated like a null context, so
         * customerId falls back to an empty string.
         */
        val sharedPreferences = try {
            context?.getSharedPreferences("LibraryPreferencesFileName", Context.MODE_PRIVATE)
        } catch (ex: Exception) {
            log(ex)
            null
        }
        sharedPreferences?.getString("SHARED_PREFERENCES_SSE_CUSTOMER_ID", "") ?: ""
    },

    @Expose
    @SerializedName("serial-number")
    var serialNumber: String = encode(serviceId.toString())
)
