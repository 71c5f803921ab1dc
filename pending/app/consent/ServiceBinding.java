/*
 * A plain pair of references, set once in the constructor, with no behaviour of its own.
 */
package app.consent;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Pairs an {@link AppMeasurementDynamiteService} with a measurement {@link g0_2} instance.
 */
public final class ServiceBinding {
    public final AppMeasurementDynamiteService service;
    public final g0_2 clientBinder;

    /**
     * Neither argument is checked for null; both are stored exactly as passed.
     */
    public ServiceBinding(AppMeasurementDynamiteService service, g0_2 clientBinder) {
        this.service = service;
        this.clientBinder = clientBinder;
    }
}
