/*
 * Title-cases each space-separated part: null gives "", and "jEAN  paul" gives "Jean  Paul",
 * keeping the empty part made by the double space.
 */
package app.text

/** Person names as the screens show them: first letter of each part upper case, the rest lower case. */
object NameFormatter {
    @JvmStatic
    fun format(name: String?): String =
        name.orEmpty().lowercase().split(" ").joinToString(" ") { part -> part.replaceFirstChar { it.titlecase() } }
}
