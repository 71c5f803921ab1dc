/*
 * The three form states name which form is on screen: card, Google Pay or token.
 */
package app.payment2

/** Where the card payment SDK's session stands: nothing shown, a form or the selector shown, or paying. */
enum class PaymentState {
    NONE,
    PAYMENT_SELECTOR_DISPLAYED,
    PAYMENT_FORM_CARD_DISPLAYED,
    PAYMENT_FORM_GOOGLEPAY_DISPLAYED,
    PAYMENT_FORM_TOKEN_DISPLAYED,
    PAYMENT_RUNNING,
    PAYMENT_NOT_RUNNING
}
