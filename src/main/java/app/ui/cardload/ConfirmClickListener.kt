/*
 * Click handler for the load confirmation's buttons. The action fixed at construction decides, on
 * each click, between going back a step and restarting the load graph.
 */
package app.ui.cardload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import eu.zensarel.nfcniceticket.R

/**
 * Buttons of the card's load confirmation: action 0 (cancel) goes back a step, any other value
 * (confirm) opens the load flow (graph nav_load) from its start, as the card screen does for a load.
 */
class ConfirmClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = fragment.findNavController()
        if (action == 0) {
            navController.popBackStack()
        } else {
            // Installs a freshly inflated nav_load, with an empty Bundle as its start arguments.
            navController.setGraph(navController.navInflater.inflate(R.navigation.nav_load), Bundle())
            // Pops back to the start destination, keeping it, then navigates to it again so the
            // flow opens anew.
            navController.popBackStack(navController.graph.startDestinationId, false)
            navController.navigate(navController.graph.startDestinationId)
        }
    }
}
