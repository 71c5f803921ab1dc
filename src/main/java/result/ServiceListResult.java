package result;

/** The HCE services of the master file; code 0 when read. */
public class ServiceListResult {
    public int code;
    public ServiceDescriptor[] services;

    public ServiceListResult(int code, ServiceDescriptor[] services) {
        this.code = code;
        this.services = services;
    }
}
