/*
 * Pairs an Action with a chosen date and its minDate and maxDate bounds, each deserialized by Gson
 * as java.util.Date.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
class ItemAutoLoadingEndDateInfo(
    @SerializedName("action") var action: Action,
    @SerializedName("date") var date: Date,
    @SerializedName("maxDate") var maxDate: Date,
    @SerializedName("minDate") var minDate: Date
)
