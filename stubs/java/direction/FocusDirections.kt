/* Stand-in for Compose's FocusDirection values (an inline class), as app.calypso2.AppLogger compares them. */
package direction

object FocusDirections {
    const val next = 1
    const val previous = 2
    const val left = 3
    const val right = 4
    const val up = 5
    const val down = 6
}
