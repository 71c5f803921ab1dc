/*
 * SimpleDateFormat keeps mutable state, so every use must hold that lock.
 */
package d4

import java.text.SimpleDateFormat
import java.util.Locale

/** The parser of Validation.validationCreationDate, shared under a lock on this class. */
object DateParserHolder {
    /**
     * Parses in the device's default locale, with the pattern year-month-day.
     */
    @JvmField val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
