/*
 * Adds a reason code to the shared service operation outcome.
 */
package result;

/** Outcome of a service activation; reason 1 when the service may not be activated. */
public class ActivationResult extends ServiceStatusResult {
    public int reason;
}
