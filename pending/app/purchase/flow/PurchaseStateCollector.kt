package app.purchase.flow

import app.logging.Logger
import app.purchase.tracker.TAG
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Registers a PurchaseListener on this coordinator's tracker while the flow is collected.
 * The first listener to be added reads the initial state and starts tracking; every newly
 * added listener receives the current state right away.
 */
fun PurchaseCoordinator.collectPurchaseState() = callbackFlow {
    val purchaseListener = PurchaseListener(parent = this@collectPurchaseState, scope = this)
    val stateTracker = tracker
    // Registration, the first-listener start and the initial emit share the tracker lock, so a
    // listener added concurrently never sees a state older than the one read here.
    synchronized(stateTracker.lock) {
        // A listener already in the set is not re-added and gets no initial state.
        if (stateTracker.listeners.add(purchaseListener)) {
            if (stateTracker.listeners.size == 1) {
                stateTracker.currentState = stateTracker.readSystemState()
                Logger.get().debug(TAG, "${stateTracker.javaClass.simpleName}: initial state = ${stateTracker.currentState}")
                stateTracker.startTracking()
            }
            purchaseListener.onStateChanged(stateTracker.currentState)
        }
    }
    // Removal runs when the collector cancels or the channel closes.
    awaitClose { tracker.removeListener(purchaseListener) }
}
