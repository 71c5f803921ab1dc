/*
 * "42" gives 42; null, "", "4.2" or a number outside Int's range gives null.
 */
package app.timing

/** Integer parsing that gives null instead of throwing on text that is not a number. */
object NumberParser {
    @JvmStatic
    fun parseIntOrNull(value: String?): Int? = value?.toIntOrNull()

    @JvmStatic
    fun parse(value: String?): Int? = parseIntOrNull(value)
}
