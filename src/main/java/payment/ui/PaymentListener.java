/*
 * Marker interface adding no members to ValidationResult; CardPaymentDialog implements it.
 */
package payment.ui;

public interface PaymentListener extends ValidationResult {
}
