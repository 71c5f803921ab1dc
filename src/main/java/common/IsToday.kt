package common

import org.joda.time.DateTime
import org.joda.time.LocalDate

/** True when this instant falls on today's date in the default time zone. */
fun DateTime.isToday(): Boolean = toLocalDate() == LocalDate.now()
