/*
 * Gson-mapped holder pairing a sales action with a date and its minimum and maximum dates; every
 * field is private and nothing in the class reads them.
 */
package app.ticket.model
import eu.zensarel.rceandroidlibrary.shared.entities.products.Action as SalesAction

import com.google.gson.annotations.SerializedName
import java.util.Date

class AutoLoadingEndDateInfo(

    @SerializedName("action")
    private val action: SalesAction,

    @SerializedName("date")
    private val date: Date,

    @SerializedName("maxDate")
    private val maxDate: Date,

    @SerializedName("minDate")
    private val minDate: Date
)
