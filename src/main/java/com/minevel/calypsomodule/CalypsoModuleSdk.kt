package com.minevel.calypsomodule

import androidx.annotation.Keep
import cardcodec.ByteOps
import app.util2.encodeCardEvent
import app.calypso2.AppLogger
import app.calypso2.Errors
import com.minevel.calypsomodule.card.CardBestContractList
import com.minevel.calypsomodule.card.CardBestContractList.CardSubBestContractList
import com.minevel.calypsomodule.card.CardContract
import com.minevel.calypsomodule.card.CardCounter
import com.minevel.calypsomodule.card.CardEvent
import com.minevel.calypsomodule.card.CardEventAndHolder
import com.minevel.calypsomodule.data.MinimizedSdkTariff
import contracts.BestContractListParser
import card.contract.ContractParser
import dates.DateParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keep stops shrinkers from renaming this public entry point; every parser here returns null or a
 * fallback instead of throwing.
 */
@Keep
object CalypsoModuleSdk {

    // CardContract : getters
    fun CardContract.getEndValidityDateAndTime(): Date? {
        // Any parse failure yields null, so callers cannot tell a bad record from a missing date.
        return try { ByteOps.parseEndDate(this) }
        catch (e: Exception){ null }
    }
    fun CardContract.getStartValidityDateAndTime(): Date? {
        return try { ByteOps.parseStartDate(this) }
        catch (e: Exception){ null }
    }
    fun CardContract.hasEmptyValidityEndDate():Boolean{
        // On failure this reports a non-empty end date.
        return try{ ByteOps.hasEmptyEndDate(this) }
        catch (e: Exception){ false }
    }
    fun CardContract.hasEmptyValidityStartDate() : Boolean{
        return try{
            contractValidityStartDate.let {
                when{
                    it.isNullOrEmpty() -> {
                        true }
                    // a start validity date of 01/01/1997 is treated as empty
                    SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(DateParser.parse(it)) == "01/01/97" -> {
                    true }
                    else -> {
                    false }
                }
            }
        }
        catch (e: Exception){ false }
    }

    /**Card best contract list
     * parse hexa string */
    fun parseCardBestContractList(bestContractListRecordToBinary: String) : CardBestContractList? {
        return try { BestContractListParser.parse(bestContractListRecordToBinary) }
        catch (e: Exception){ null }
    }

    /** ContractRecord entity
     * parse hexa string */
    fun parseContractFor(subBestContractListElement: CardSubBestContractList , contractRecordToBinary: String, minimizedTariffs: Array<MinimizedSdkTariff>) : CardContract? {
        return try { ContractParser.parseContract(subBestContractListElement, contractRecordToBinary, minimizedTariffs) }
        catch (e: Exception){ null }
    }

    /** parse hexa string */
    fun parseCardEvent(hexToDecode: String) : CardEvent? {
        return try { AppLogger.parseCardEvent(hexToDecode ) }
        catch (e: Exception){ null }
    }

    /**
     * Converts this CardEvent back to a hexa string of hexLength chars, all "0" on failure
     */
    fun CardEvent.toHexa(hexLength:Int): String {
        // The fallback keeps the requested length, e.g. 4 gives "0000".
        return try {      encodeCardEvent(this, hexLength)
        } catch (e: Exception){ "0".repeat(hexLength) }
    }

    /**
     * parse hexa string
     *
     * the  counterIndex is used to identify the entity when parsing
     */
    fun parseCounter( counterIndex:Int ,
                                  counterRecordToHex : String):CardCounter?{
        // The outer catch returns null only if building the counter itself fails.
        return try{
            val counter = CardCounter()
            counter.counterIndex = counterIndex
            try{
            // Chars 0 to 5 hold 24 bits, e.g. "0000FF..." gives 255; a short or non-hex record
            // leaves remainingCounter at 0 but still returns the counter.
            counter.remainingCounter =
                counterRecordToHex.substring(0..5) // keep only the first 6 chars
                    .toInt(16) // convert hexa to  decimal value
            }
            catch(e: Exception){ }
            counter
        }
        catch (e: Exception){ null }
    }

    /** parse hexa string */
    fun parseCardEventAndHolder(hexToDecode: String) : CardEventAndHolder? {
        return try { Errors.parseCardHolder(hexToDecode ) }
        catch (e: Exception){ null }
    }

    /**
     * Converts this CardContract back to a hexa string of hexLength chars, all "0" on failure
     */
    fun CardContract.toHexa(hexLength:Int): String {
        // The fallback string is hexLength zeros, so output length is the same on failure.
        return try {
            ByteOps.toHex(this , hexLength)
        } catch (e: Exception){ "0".repeat(hexLength) }
    }
}
