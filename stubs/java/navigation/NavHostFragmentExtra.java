/*
 * Stand-in for a library result object made of a pager provider and a component factory.
 */
package navigation;

import components.ComponentFactory;

public final class NavHostFragmentExtra {
    public final PagerProvider pagerProvider;
    public final ComponentFactory componentFactory;

    public NavHostFragmentExtra(PagerProvider pagerProvider, ComponentFactory componentFactory) {
        this.pagerProvider = pagerProvider;
        this.componentFactory = componentFactory;
    }
}
