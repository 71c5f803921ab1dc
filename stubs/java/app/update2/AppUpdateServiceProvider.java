/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use: the context the update service binds from.
 */
package app.update2;

import javax.inject.Provider;

public final class AppUpdateServiceProvider implements Provider {
    private final Provider context;

    public AppUpdateServiceProvider(Provider context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context.get();
    }
}
