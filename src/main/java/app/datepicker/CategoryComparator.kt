/*
 * Sorts payment apps by where their name stands in TokenKeys.cardTypes.
 */
package app.datepicker

import app.payment7.PaymentApp
import card.token.TokenKeys

/** Orders the selector's card categories as the configuration lists the card types; unknown names come first. */
class CategoryComparator : Comparator<PaymentApp> {
    override fun compare(a: PaymentApp, b: PaymentApp): Int =
        TokenKeys.cardTypes.indexOf(a.name).compareTo(TokenKeys.cardTypes.indexOf(b.name))
}
