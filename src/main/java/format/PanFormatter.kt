/*
 * Example: maxLength 4 turns "12 3-45" into "1234", because non-digits are dropped before
 * truncating.
 */
package format

/** The card number as it is sent: its digits only (the field shows them grouped), at most maxLength. */
class PanFormatter(private val maxLength: Int) {
    fun format(value: String): String = value.filter { it.isDigit() }.take(maxLength)
}
