/*
 * PAN, CVV and EXPIRY_DATE cover the card's number, security code and expiry.
 */
package app.payment7;

/** Kind of a payment form field, picked from its name by FormField.getType. */
public enum FieldType {
    BOOLEAN,
    TEXT,
    EXPIRY_DATE,
    INSTALLMENTS,
    PAN,
    CVV,
    FIRST_INSTALLMENTS_DELAY,
    LIST
}
