/*
 * Holds an array of tariffs with an optional empty-contracts count.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.tariff

import androidx.annotation.Keep

@Keep
class TariffList (
    var tariffs : Array<Tariff> = arrayOf(),
    var emptyContracts : Int? = null
)
