/*
 * Wraps the card's products and the sale's outcomes as types the card buy step can switch on.
 */
package eu.zensarel.nfcniceticket.ui.rce.buy

import app.ticket.model.TicketItem
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi

/** A product of the presented card's catalogue that can be sold onto the card. */
class SellableProduct(val item: ItemInfoWebApi)

/** A product unit held by the card; an entitlement opens the tariff choice under its serial number. */
sealed class MediaProductUnit {
    /**
     * EntitlementProduct is the only subclass of the sealed MediaProductUnit, so a when over it
     * needs just this branch.
     */
    class EntitlementProduct(val product: Entitlement) : MediaProductUnit()

    class Entitlement(val productInfo: ProductInfo)

    /**
     * The serial number is a Long here, but actionSelectTariff takes a String, so it has to be
     * converted before navigating.
     */
    class ProductInfo(val serialNumber: Long)
}

/** The steps of a sale on the card, delivered once each through NfcViewModel.finishedEvent. */
sealed class Sell {
    /** The card's transport products are loaded and can be offered. */
    class SellTransportProducts(val products: Array<TicketItem>) : Sell()

    /** The product was sold. */
    object Ok : Sell()

    /** The sale failed, with the gateway's message. */
    class Failed(val message: String?) : Sell()
}
