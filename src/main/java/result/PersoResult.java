/*
 * Plain mutable holder whose fields start as 0 and null.
 */
package result;

/** Outcome of a personalization (tariff) step: status and a message for the log. */
public class PersoResult {
    public int status;
    public String message;
}
