/*
 * A plain enum with no fields or methods, so name() and ordinal() are all it carries.
 */
package cardtype

/** The card number field's grouping: DEFAULT (4-4-4-4) or AMEX (4-6-5). */
enum class CardType {
    DEFAULT,
    AMEX
}
