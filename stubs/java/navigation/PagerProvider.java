/*
 * Stand-in for a library's pager provider, one half of NavHostFragmentExtra.
 */
package navigation;

public interface PagerProvider {
}
