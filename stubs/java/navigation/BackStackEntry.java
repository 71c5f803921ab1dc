/*
 * Stand-in for the navigation library's back stack entry, as DispatchLambda reads and builds it.
 */
package navigation;

import androidx.navigation.NavDestination;

import navstate.ArgsHolder;

public final class BackStackEntry {
    public final NavDestination destination;
    public final ArgsHolder arguments;

    public BackStackEntry(NavDestination destination, ArgsHolder arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }
}
