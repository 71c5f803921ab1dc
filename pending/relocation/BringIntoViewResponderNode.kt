/*
 * Registers this node with its requester while attached and removes it on detach, so a list-backed
 * requester forwards bring-into-view requests only to attached nodes.
 */
package relocation

import node.Node

class BringIntoViewResponderNode(var requester: BringIntoViewRequester) : Node() {
    override fun shouldAutoInvalidate(): Boolean {
        return false
    }

    override fun onAttach() {
        val element = this.requester
        // Drop any earlier registration so the node is listed only once
        if (element is BringIntoViewRequesterImpl) {
            element.responders.remove(this)
        }
        if (element is BringIntoViewRequesterImpl) {
            element.responders.add(this)
        }
        this.requester = element
    }

    /**
     * Mirrors onAttach; requesters other than the list-backed implementation are left untouched.
     */
    override fun onDetach() {
        val element = this.requester
        if (element is BringIntoViewRequesterImpl) {
            element.responders.remove(this)
        }
    }
}
