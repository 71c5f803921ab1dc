/* Stand-ins for a validation rule and its input, as app.calypso2.AppLogger.checkMessage uses them. */
package checks

import filters.InputFilter

interface ValueCheck {
    fun accepts(input: InputFilter): Boolean

    fun describe(): String?
}
