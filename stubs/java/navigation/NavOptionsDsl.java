/*
 * Stand-in for the navigation library's navOptions DSL builder, as DispatchLambda sets it.
 */
package navigation;

public final class NavOptionsDsl {
    public final NavOptionsImpl.AnimBuilder animBuilder = new NavOptionsImpl.AnimBuilder();
    public int popUpToId = -1;
    public boolean restoreState;
}
