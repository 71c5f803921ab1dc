/*
 * Stand-ins for Compose's beyond-bounds layout modifier local, its layout and its layout
 * directions, as the dead focus search of app.calypso2.AppLogger reads them.
 */
package bounds

/** The beyond-bounds layout a node provides to its children. */
interface FocusState

object FocusKeys {
    val layoutKey: Any = Any()
}

/** Beyond-bounds layout directions, with Compose's values. */
object FocusDirectionStates {
    const val before = 1
    const val after = 2
    const val left = 3
    const val right = 4
    const val above = 5
    const val below = 6
}
