/*
 * A stateless mapper despite its name. It writes no logs.
 */
package conversion;

import app.dto.Service2;
import eu.zensarel.sdkticketing.types.services.ServiceInformation;
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum;

/** Turns a stored service into the ServiceInformation the SDK's service lists return. */
public final class Logger {

    private Logger() {
    }

    public static ServiceInformation toServiceInformation(Service2 service, ServiceInformationStatusEnum status) {
        // Copies id, name and short description in that order, and takes status's stored value,
        // not the constant. A null service or status throws.
        return new ServiceInformation(service.getServiceId(), service.getServiceName(), service.getShortDescription(), status.getStatus());
    }
}
