package result;

/** One HCE service as listed to the screens. */
public class ServiceDescriptor {
    public String serviceId;
    public int state;
    public String serialNumber;
    public String label;
    public String displayedSerialNumber;

    public ServiceDescriptor(String serviceId, int state, String serialNumber, String label) {
        this.serviceId = serviceId;
        this.state = state;
        this.serialNumber = serialNumber;
        this.label = label;
    }
}
