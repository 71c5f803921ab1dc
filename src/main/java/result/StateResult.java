package result;

/** Result code of installing a service on the secure element (0 success, 255 unknown error). */
public class StateResult {

    public int code;
}
