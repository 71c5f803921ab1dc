/*
 * Base for consent components that initialize at most once. The constructor adds to the core's
 * component count. initialize() runs the subclass hook and records success. checkInitialized()
 * guards later use.
 */
package app.consent;

public abstract class ConsentInitializer extends ComponentBase {
    public boolean initialized;

    public ConsentInitializer(AppMeasurementCore appMeasurementCore) {
        super(appMeasurementCore);
        ((AppMeasurementCore) this.serviceManager).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean performInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The counter and flag change only when performInitialize returns false. A true result
        // leaves the component uninitialized, so initialize may be called again.
        if (!performInitialize()) {
            ((AppMeasurementCore) this.serviceManager).initializedComponentCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
