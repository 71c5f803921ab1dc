/*
 * Stand-ins for Compose's internal layout node tree and focus target node, as the dead focus
 * search of app.calypso2.AppLogger reaches them.
 */
package node

import app.collections.scatter.ScatterVector
import modifier.ModifierNode

/** A node that delegates to a chain of other nodes. */
open class DelegatingNode : ModifierNode() {
    var delegate: ModifierNode? = null
}

/** The head and tail of a layout node's modifier chain. */
class NodeChain(val head: ModifierNode, var tail: ModifierNode?)

/** A layout node with its modifier chain and parent. */
class LayoutNode(val nodes: NodeChain, private val parent: LayoutNode?) {
    var measureRequests: Int = 0
        private set

    fun findParent(): LayoutNode? = parent

    fun remeasure() {
        measureRequests++
    }
}

/** A focus target: its own chain node (b) and its modifier local values (a). */
class FocusTargetNode(val b: ModifierNode, private val locals: Map<Any, Any?>) : ModifierNode() {
    fun a(key: Any): Any? = locals[key]
}

object Nodes {
    private val layoutNodes = java.util.WeakHashMap<Any, LayoutNode>()

    /** Places a node in a layout node. */
    fun attach(node: Any, layoutNode: LayoutNode) {
        layoutNodes[node] = layoutNode
    }

    fun requireLayoutNode(node: Any): LayoutNode =
        layoutNodes[node] ?: throw IllegalStateException("$node is not attached to a layout node")

    /** The last node pushed on the stack, removed; null for an empty or missing stack. */
    fun pop(stack: ScatterVector<ModifierNode>?): ModifierNode? = stack?.removeLast()
}
