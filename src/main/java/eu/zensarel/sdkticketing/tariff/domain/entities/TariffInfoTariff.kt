@file:JvmName("TariffInfoTariff")

package eu.zensarel.sdkticketing.tariff.domain.entities

import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffElement

/** The tariff that a stored tariff definition describes, as the SDK's tariff lists and card readers give it. */
fun TariffInfo.toTariff(): Tariff = Tariff(
    tariffElement = TariffElement(
        id = tariffId, name = name, description = description, alerts = alert ?: "",
        priority = priority, displayOrder = displayPriority, duration = duration, type = type,
        connectionDuration = connectionDuration, travelDuration = travelDuration,
        usageDuration = usageDuration, certificate = certificate
    ),
    available = available,
    articles = articles?.toTypedArray()
)
