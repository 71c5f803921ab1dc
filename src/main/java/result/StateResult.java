package result;

/** Outcome of a service installation. */
public class StateResult extends ServiceStatusResult {
}
