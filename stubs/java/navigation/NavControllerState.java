/*
 * Stand-in for the navigation library's controller internals, as DispatchLambda reads them: the back
 * stack and the flag for saving and restoring state.
 */
package navigation;

import navstate.NavBackStack;

public final class NavControllerState {
    public static boolean debugEnabled;
    public final NavBackStack backStack;

    public NavControllerState(NavBackStack backStack) {
        this.backStack = backStack;
    }
}
