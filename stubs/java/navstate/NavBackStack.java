/*
 * Stand-in for the navigation controller's back stack, as DispatchLambda reads it.
 */
package navstate;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public interface NavBackStack {
    NavGraph getGraph();

    NavDestination getCurrentDestination();
}
