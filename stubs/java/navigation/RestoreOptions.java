/*
 * Stand-in for the navigation library's popUpTo options, as DispatchLambda creates them.
 */
package navigation;

public final class RestoreOptions {
    public boolean saveState;
}
