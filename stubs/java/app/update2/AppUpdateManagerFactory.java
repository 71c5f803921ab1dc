/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use: the update manager, made by Play's public factory.
 */
package app.update2;

import android.content.Context;

import javax.inject.Provider;

public final class AppUpdateManagerFactory implements Provider {
    private final Provider registry;
    private final Provider size;
    private final Provider context;

    public AppUpdateManagerFactory(Provider registry, Provider size, Provider context) {
        this.registry = registry;
        this.size = size;
        this.context = context;
    }

    @Override
    public Object get() {
        return com.google.android.play.core.appupdate.AppUpdateManagerFactory.create((Context) context.get());
    }
}
