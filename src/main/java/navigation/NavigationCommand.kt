/*
 * Navigate wraps one NavDirections; Back is a single object because it carries no data.
 */
package navigation

import androidx.navigation.NavDirections

/** A step of the card screen's navigation, posted one-shot by its view model: go to a destination, or back. */
sealed class NavigationCommand {
    data class Navigate(val destination: NavDirections) : NavigationCommand()

    object Back : NavigationCommand()
}
