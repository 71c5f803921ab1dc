/*
 * Lists four legal bases, each being consent or legitimate interest, in plain or flexible form.
 */
package app.consent;

public enum LegalBasis {
    CONSENT,
    LEGITIMATE_INTEREST,
    FLEXIBLE_CONSENT,
    FLEXIBLE_LEGITIMATE_INTEREST
}
