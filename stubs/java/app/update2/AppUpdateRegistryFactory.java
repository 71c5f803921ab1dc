/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use: the listeners registered for install state updates.
 */
package app.update2;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;

public final class AppUpdateRegistryFactory implements Provider {
    private final Provider context;
    private final Provider service;

    public AppUpdateRegistryFactory(Provider context, Provider service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public Object get() {
        return new CopyOnWriteArrayList<>();
    }
}
