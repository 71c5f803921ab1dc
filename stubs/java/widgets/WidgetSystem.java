/*
 * Stand-in for a library component that holds the pager provider and component factory its result factory combines.
 */
package widgets;

public class WidgetSystem {
    public Object pagerProvider;
    public Object componentFactory;
}
