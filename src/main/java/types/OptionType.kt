/*
 * Only one kind is defined, so every option is a card option.
 */
package types

/** The kind of a payment option in the card configuration; PaymentMethodCB is a card (CB) option. */
enum class OptionType {
    PaymentMethodCB
}
