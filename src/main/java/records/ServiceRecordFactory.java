/*
 * Turns one secure-element table entry into a Service2 that holds only the id, the AID and the
 * serial.
 */
package records;

import app.dto.Service2;
import result.ServiceDescriptor;

/** Builds a service record from an entry of the secure element's table (its id is the AID). */
public final class ServiceRecordFactory {

    private ServiceRecordFactory() {
    }

    public static Service2 fromDescriptor(ServiceDescriptor descriptor) {
        Service2 service = new Service2();
        service.setServiceId(descriptor.serviceId);
        service.setAid(descriptor.serviceId);
        // A null serial is stored as empty, and the label and status are not copied.
        service.serialNumber = descriptor.serialNumber != null ? descriptor.serialNumber : "";
        return service;
    }
}
