/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use.
 */
package app.update2;

import javax.inject.Provider;

public final class ContextModuleProvider implements Provider {
    private final AppUpdateModule module;

    public ContextModuleProvider(AppUpdateModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module.context.getApplicationContext() != null ? module.context.getApplicationContext() : module.context;
    }
}
