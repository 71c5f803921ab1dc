package result;

/** Result code of a service's state on the secure element (0 success, 255 no client). */
public class ServiceStatusResult {

    public int code;

    public ServiceStatusResult() {
    }

    public ServiceStatusResult(int code) {
        this.code = code;
    }
}
