/*
 * Stand-in for Compose's Modifier.Node chain (internal to Compose), as the dead focus search of
 * app.calypso2.AppLogger walks it: attachment, parent and child links, and kind bit sets.
 */
package modifier

open class ModifierNode {
    var isAttached: Boolean = false
    var parent: ModifierNode? = null
    var child: ModifierNode? = null
    var kindSet: Int = 0
    var aggregateChildKindSet: Int = 0
}
