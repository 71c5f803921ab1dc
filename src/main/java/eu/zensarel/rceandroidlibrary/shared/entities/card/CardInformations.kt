package eu.zensarel.rceandroidlibrary.shared.entities.card

import androidx.annotation.Keep

/**
 * @property serialNumber Serial number of the card.
 * @property contracts All of the card's contract.
 */
@Keep
class CardInformations
(
    var serialNumber: String = "",
    var contracts: Array<Contract> = arrayOf()
)
