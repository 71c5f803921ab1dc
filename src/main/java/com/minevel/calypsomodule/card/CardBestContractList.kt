/*
 * Holds a parsed best contract list: a contract count and a list of sub entries, each with tariff
 * data and a pointer that getCardSubBestContractListFor matches against.
 */
package com.minevel.calypsomodule.card

import androidx.annotation.Keep

@Keep
class CardBestContractList(
    var contractsNumber: Int = 0,
    var subBestContracts: ArrayList<CardSubBestContractList> = ArrayList()
) {
    @Keep
    class CardSubBestContractList(
        var contractListTariffKey: Int = 0,
        var contractListTariffStructure: String = "",
        var contractListTariffPriority: String = "",
        var contractListPointer: Int = 0
    )

    /**
     * Returns the first sub contract whose pointer matches contractPointer, or null
     */
    fun getCardSubBestContractListFor(contractPointer: Int): CardSubBestContractList? {
        var contract: CardSubBestContractList? = null

        try {
            // find stops at the first match, so with duplicate pointers only the earliest entry is
            // returned; an empty list gives null.
            contract = subBestContracts.find { it.contractListPointer == contractPointer }
        }
        catch (e: Exception){
        return null
        }
        return contract
    }

}
