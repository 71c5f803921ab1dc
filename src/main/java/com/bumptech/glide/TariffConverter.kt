/*
 * Maps one back-end TariffInfo into the app's Tariff, taking its price, ticket count and currency
 * from the first article alone. Missing fields fall back to defaults. Every tariff gets the same
 * payment method list, built from all the payment enum's entries.
 */
package com.bumptech.glide

import app.galrezo.GalrezoPaymentMethod
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo
import eu.zensarel.sdkticketing.types.PaymentMethod
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffElement

/**
 * The SDK's conversion of a tariff from the back end (TariffInfo) into the Tariff the app shows:
 * price, currency and ticket count come from its first article; it is paid for by the card payment SDK.
 */
object TariffConverter {
    @JvmStatic
    fun convert(info: TariffInfo): Tariff {
        // No articles, or an empty list, gives null here, so the element gets 0 tickets, price 0.0
        // and currency "".
        val article = info.articles?.firstOrNull()
        val element = TariffElement(
            id = info.tariffId, name = info.name, description = info.description, alerts = info.alert ?: "",
            priority = info.priority, displayOrder = info.displayPriority, duration = info.duration,
            numberOfTickets = article?.nbOfTickets ?: 0, type = info.type, price = article?.price ?: 0.0,
            currency = article?.currency ?: "", connectionDuration = info.connectionDuration,
            travelDuration = info.travelDuration, usageDuration = info.usageDuration, certificate = info.certificate
        )
        // Unlike the element, whose currency defaults to "", the Tariff's currency stays null when
        // there is no article.
        return Tariff(
            tariffElement = element, price = element.price, currency = article?.currency, available = info.available,
            articles = info.articles?.toTypedArray() ?: arrayOf(),
            // The ways this app pays for an SDK tariff: the card payment SDK's, with the back end's id of each.
            paymentMethodList = GalrezoPaymentMethod.entries.map { PaymentMethod(it.paymentId.toString(), it.name, null, null, null, null) }.toTypedArray()
        )
    }
}
