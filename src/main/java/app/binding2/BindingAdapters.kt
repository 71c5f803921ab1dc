package app.binding2

import org.joda.time.DateTime

/** Date checks for the ticket screen's tariff views. */
object BindingAdapters {
    /** True when this instant is the last minute of its day (23:59), as a validity ending at end of day. */
    @JvmStatic
    fun isEndOfDay(date: DateTime): Boolean = date.hourOfDay == 23 && date.minuteOfHour == 59
}
