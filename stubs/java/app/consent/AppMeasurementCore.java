/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the measurement core and its logger.
 */
package app.consent;

public class AppMeasurementCore {
    public final AppLogger logger = new AppLogger();

    /** Fails when a component of the core is used before it is set up. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
