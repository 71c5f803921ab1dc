/*
 * Turns each buy-step action into a NavDirections, putting its single string argument into a
 * Bundle.
 */
package eu.zensarel.nfcniceticket.ui.rce.buy

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.zensarel.nfcniceticket.R

/** The card buy step's actions of graph nav_read (what Safe Args would generate). */
class CardBuyStepFragmentDirections private constructor() {
    /**
     * As a data class, two instances compare equal when the action and the argument match;
     * arguments builds a new Bundle every time it is read.
     */
    private data class WithArgument(override val actionId: Int, val name: String, val value: String) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply { putString(name, value) }
    }

    companion object {
        fun actionBuy(): NavDirections = ActionOnlyNavDirections(R.id.action_buy)

        /**
         * The key strings must match the argument names in nav_read, or the destination will not
         * find the value.
         */
        fun actionSelectTariff(serialNumber: String): NavDirections =
            WithArgument(R.id.action_selectTariff, "serialNumber", serialNumber)

        fun actionSuccess(message: String): NavDirections = WithArgument(R.id.action_success, "message", message)

        fun actionFailed(message: String): NavDirections = WithArgument(R.id.action_failed, "message", message)
    }
}
