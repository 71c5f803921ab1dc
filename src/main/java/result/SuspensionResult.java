package result;

/** Outcome of a service suspension. */
public class SuspensionResult extends ServiceStatusResult {
}
