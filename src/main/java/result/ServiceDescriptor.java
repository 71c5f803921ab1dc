/*
 * Mutable record of one secure-element service, filled by its constructor.
 */
package result;

/** One service of the secure element's table, as SecureElementService.getServiceList reads it. */
public class ServiceDescriptor {

    public String serviceId;
    public int serviceStatus;
    public String serialNumber;
    public String label;
    public String displayedSerialNumber;

    public ServiceDescriptor(String serviceId, int serviceStatus, String serialNumber, String label) {
        this.serviceId = serviceId;
        this.serviceStatus = serviceStatus;
        this.serialNumber = serialNumber;
        this.label = label;
        // The displayed serial starts as the raw serial and can then change without touching it.
        this.displayedSerialNumber = serialNumber;
    }
}
