/*
 * Pairs a result code with the services array, which is stored as given rather than copied.
 */
package result;

/** The secure element's service table: a result code (0 success, 1 no master file) and the services. */
public class ServiceListResult {

    public int code;
    public ServiceDescriptor[] services;

    public ServiceListResult(int code, ServiceDescriptor[] services) {
        this.code = code;
        this.services = services;
    }
}
