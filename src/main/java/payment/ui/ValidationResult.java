package payment.ui;

/**
 * A payment form presenter as the web manager holds it (its listener for the 3-D Secure, DCC and
 * cancel answers); the callers cast it to the presenter they need.
 */
public interface ValidationResult {
}
