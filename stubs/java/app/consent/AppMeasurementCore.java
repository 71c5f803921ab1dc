/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback
 * classes' use: the measurement core, its components and their set-up checks.
 */
package app.consent;

import common.ClientCallback;

public class AppMeasurementCore {
    public interface SessionTracker {
        void resetSession();
    }

    public final AppLogger logger = new AppLogger();
    public final ClientCallback clientCallback = new ClientCallback();
    public final ClientCallback clock = clientCallback;
    public AppServiceBinder triggerManager;
    public SessionController sessionController;
    public EventDispatcher eventDispatcher;
    public SessionTracker sessionTracker;
    public boolean enabled = true;

    /** Fails when a component of the core is used before it is set up. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureStore(Object store) {
        ensureInitialized(store);
    }

    public static void ensureLogger(Object logger) {
        ensureInitialized(logger);
    }

    public static void ensureDispatcher(Object dispatcher) {
        ensureInitialized(dispatcher);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionTracker getSessionTracker() {
        ensureInitialized(sessionTracker);
        return sessionTracker;
    }

    /** The component that runs tasks against the measurement service. */
    public AppServiceBinder triggerManager() {
        ensureInitialized(triggerManager);
        return triggerManager;
    }
}
