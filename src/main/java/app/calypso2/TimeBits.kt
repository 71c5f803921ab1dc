/*
 * Encodes a Date's time of day as zero-padded binary text for the card.
 */
package app.calypso2

import java.util.Calendar
import java.util.Date

/** The time of day as the card's 11-bit count of minutes since midnight, e.g. 12:34 gives 754. */
fun timeToBinary(time: Date): String {
    val calendar = Calendar.getInstance()
    calendar.time = time
    // Read in the device's default time zone; 23:59 gives 1439, the largest value, well inside 11
    // bits (2047).
    val minutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
    return Integer.toBinaryString(minutes).padStart(11, '0')
}
