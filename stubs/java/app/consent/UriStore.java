/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the component that logs for the service.
 */
package app.consent;

import component.ServiceComponent;

public class UriStore extends ServiceComponent {
    public UriStore(AppMeasurementCore core) {
        super(core);
    }
}
