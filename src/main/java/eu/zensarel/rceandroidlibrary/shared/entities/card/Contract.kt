package eu.zensarel.rceandroidlibrary.shared.entities.card

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.shared.entities.tariff.Tariff
import java.util.Date

/**
 * A contract represent a ticket that can be use for validation and/or checking
 *
 * @property tariff Tariff of the contract.
 * @property contractSerialNumber Unique id of a contract.
 * @property remainingTickets The number of tickets remaining in the contract
 * @property saleDate The sale date of the contract.
 * @property endValidityDate The end validity of the contract. The contract can't be used after.
 * @property startValidityDate The start validity of the contract. The contract can't be used before.
 * @property contractPriority Contract priority
 */
@Keep
data class Contract (
    var tariff: Tariff? = null,
    var contractSerialNumber: String = "",
    var remainingTickets: Int? = null,
    var saleDate: Date? = null,
    var endValidityDate: Date? = null,
    var startValidityDate: Date? = null,
    var contractPriority: Int? = null,
    var tariffId: String? = null,
    var contractTariffProvider: String? = null
)
