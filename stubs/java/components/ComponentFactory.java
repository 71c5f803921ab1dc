/*
 * Stand-in for a library's component factory, one half of NavHostFragmentExtra.
 */
package components;

public interface ComponentFactory {
}
