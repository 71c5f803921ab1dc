/*
 * Gives the details step one navigation, action_load, which carries no arguments.
 */
package eu.zensarel.nfcniceticket.ui.rce.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.zensarel.nfcniceticket.R

/** The card details step's actions of graph nav_read (what Safe Args would generate). */
class CardDetailsStepFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new ActionOnlyNavDirections with an empty argument Bundle.
         */
        fun actionLoad(): NavDirections = ActionOnlyNavDirections(R.id.action_load)
    }
}
