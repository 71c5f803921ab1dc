/*
 * Click handler for the failed load's buttons. The action fixed at construction picks which graph
 * is installed, and the flow then restarts from that graph's start destination.
 */
package app.ui.cardload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import eu.zensarel.nfcniceticket.R

/**
 * Buttons of the failed card load: action 0 (retry) opens the load flow (graph nav_load) again from
 * its start, any other value (exchange) opens the read flow (graph nav_read) so another card is read.
 */
class FailClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = fragment.findNavController()
        // Action 0 picks nav_load; every other value, negatives included, picks nav_read.
        val graph = if (action == 0) R.navigation.nav_load else R.navigation.nav_read
        // The graph is inflated fresh on each click and given an empty Bundle as its start
        // arguments.
        navController.setGraph(navController.navInflater.inflate(graph), Bundle())
        // Setting the graph already shown keeps its back stack: restart it from its start, as
        // RCEActivity does.
        navController.popBackStack(navController.graph.startDestinationId, false)
        navController.navigate(navController.graph.startDestinationId)
    }
}
