/*
 * Keeps a short-lived snapshot of card data in SharedPreferences through the Prefs library, so
 * validation can read it later without querying the card again. Tariff results are stored as Gson
 * JSON next to a millisecond timestamp, and the isCacheValid checks treat them as fresh for under
 * 4000 ms. refreshCache reads the holder record, the best-contracts record, and every contract,
 * counter and event log record from the card instance chosen by the build's service id, then
 * stores their cleaned responses. The getters only read what a refresh wrote earlier. Every method
 * catches its own exceptions and reports them through toTreat, returning "", null or false instead
 * of throwing.
 */
package com.android.minevel.hcemobeepass.usagemodule.card

import android.content.Context

import com.android.minevel.hcemobeepass.HMPAPI.CardInstanceSingleton
import com.android.minevel.hcemobeepass.HMPAPI.Constantes
import com.android.minevel.hcemobeepass.HMPAPI.HMPAdvancedFunctions
import com.android.minevel.hcemobeepass.HMPAPI.HMPUtils
import com.android.minevel.hcemobeepass.HMPTypes.InUseTariffInfoReturnedData
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData
import com.android.minevel.hcemobeepass.usagemodule.GlobalConfig
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType
import com.android.minevel.hcemobeepass.usagemodule.extensions.toDebug
import com.android.minevel.hcemobeepass.usagemodule.extensions.toTreat
import com.google.gson.Gson

import io.easyprefs.Prefs

import java.util.Date

private const val LAST_SERIAL_NUMBER_PART_SHARED_PREFERENCES = "LAST_SERIAL_NUMBER_PART_SHARED_PREFERENCES"
private const val FULL_SERIAL_NUMBER_SHARED_PREFERENCES = "FULL_SERIAL_NUMBER_PART_SHARED_PREFERENCES"
private const val CONTRACTS_RECORDS_SHARED_PREFERENCES = "CONTRACTS_RECORDS"
private const val COUNTERS_RECORDS_SHARED_PREFERENCES = "COUNTERS_RECORDS"
private const val EVENT_LOGS_RECORDS_SHARED_PREFERENCES = "EVENT_LOGS_RECORDS"
private const val BEST_CONTRACTS_CURRENT_RECORD_SHARED_PREFERENCES = "BEST_CONTRACTS_CURRENT_RECORD"
private const val ENVIRONNEMENT_AND_HOLDER_CURRENT_RECORD_SHARED_PREFERENCES = "ENVIRONNEMENT_AND_HOLDER_CURRENT_RECORD"
private const val IN_USE_TARIFF_INFO_SHARED_PREFERENCES = "IN_USE_TARIFF_INFO_SHARED_PREFERENCES"
private const val LOADED_TARIFF_LIST_SHARED_PREFERENCES = "LOADED_TARIFF_LIST_SHARED_PREFERENCES"
private const val LAST_TIME_CACHE_REFRESHED_FOR_IN_USE_TARIFF_SHARED_PREFERENCES =
    "LAST_TIME_CACHE_REFRESHED_FOR_IN_USE_TARIFF_SHARED_PREFERENCES"

private const val LAST_TIME_CACHE_REFRESHED_FOR_LOADED_TARIFF_SHARED_PREFERENCES =
    "LAST_TIME_CACHE_REFRESHED_FOR_LOADED_TARIFF_SHARED_PREFERENCES"

private const val CACHE_VALIDITY_DURATION_IN_MS: Long = 4000

class CardValidationCacheManager {

    // -----------------------------------------
    // -- SINGLETON
    // -----------------------------------------

    companion object {

        /**
         * Created eagerly with the companion. The class has no fields, so all cached state lives
         * in preferences and survives new instances and process restarts.
         */
        private val cardValidationCacheManager = CardValidationCacheManager()

        val instance: CardValidationCacheManager
            get() = cardValidationCacheManager
    }

    // ---------------------------------------------
    // -- Save and Read InUseTariff
    // ---------------------------------------------

    fun refreshCacheFromInUseTariffFunctionWith(inUseTariffInfoEntity: InUseTariffInfoReturnedData){

        // The timestamp and JSON go out in one synchronous commit(), so an
        // isCacheValidForInUseTariff call made right after already sees them. If this step throws,
        // the serial number refreshes below are skipped.
        try {
            "refreshCacheFromInUseTariffFunctionWith called".toDebug("VALIDATION CACHE")
            Prefs.write()
                .content("LAST_TIME_CACHE_REFRESHED_FOR_IN_USE_TARIFF_SHARED_PREFERENCES", Date().time)
                .content("IN_USE_TARIFF_INFO_SHARED_PREFERENCES", Gson().toJson(inUseTariffInfoEntity))
                .commit()

            // Each tariff refresh also rewrites both serial number entries. Each refresher catches
            // its own errors, so a failure in the first does not stop the second.
            refreshCacheWithFullSerialNumber()
            refreshCacheWithLastPartOfSerialNumber()

        } catch (e: Exception) {
            e.toTreat("refreshCacheFromInUseTariffFunctionWith", ExceptionType.NEW_CACHE_FEATURE)
        }
    }

    /**
     * Fresh only when a timestamp exists and less than 4000 ms have passed. For example, refreshed
     * at 1000000 and checked at 1003999 gives 3999, which is true; checked at 1004000 it is false.
     * A clock moved backwards gives a negative elapsed time, which also counts as fresh.
     */
    fun isCacheValidForInUseTariff(): Boolean {
        try {
            "isCacheValidForInUseTariff called".toDebug("VALIDATION CACHE")

            // The default 0 means no refresh has ever been written.
            if (Prefs.read().content("LAST_TIME_CACHE_REFRESHED_FOR_IN_USE_TARIFF_SHARED_PREFERENCES", 0.toLong()) != 0.toLong()) {
                // La cache est créé, on vérifie si le délai de 4 secondes n'est pas dépassé
                val elapsedTime = Date().time - Prefs.read().content("LAST_TIME_CACHE_REFRESHED_FOR_IN_USE_TARIFF_SHARED_PREFERENCES", 0.toLong())
                "isCacheValidForInUseTariff elapsed time $elapsedTime".toDebug("VALIDATION CACHE")

                if (elapsedTime < 4000L) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.toTreat("isCacheValidForInUseTariff", ExceptionType.NEW_CACHE_FEATURE)
        }
        return false
    }

    /**
     * Returns null when nothing was stored or when parsing fails. The inner return null leaves the
     * whole function, not just the try expression.
     */
    fun getInUseTariffFromCache(): InUseTariffInfoReturnedData? {
        return try {
            val inUseTariffStringCache: String = Prefs.read().content("IN_USE_TARIFF_INFO_SHARED_PREFERENCES", "")

            if (inUseTariffStringCache.isEmpty()) {
                return null
            }

            Gson().fromJson(inUseTariffStringCache, InUseTariffInfoReturnedData::class.java)
        } catch (e: Exception) {
            e.toTreat("getInUseTariffFromCache", ExceptionType.NEW_CACHE_FEATURE)
            null
        }
    }

    // ---------------------------------------------
    // -- Save and Read LoadedTariff
    // ---------------------------------------------

    fun refreshCacheFromGetLoadedTariffFunctionWith(currentLoadedTariffsEntities: TariffDescriptionReturnedData){

        // Same sequence as the in-use tariff refresh: a synchronous commit of timestamp and JSON,
        // then both serial number writes.
        try {
            "refreshCacheFromGetLoadedTariffFunctionWith called".toDebug("VALIDATION CACHE")
            Prefs.write()
                .content("LAST_TIME_CACHE_REFRESHED_FOR_LOADED_TARIFF_SHARED_PREFERENCES", Date().time)
                .content("LOADED_TARIFF_LIST_SHARED_PREFERENCES", Gson().toJson(currentLoadedTariffsEntities))
                .commit()

            refreshCacheWithFullSerialNumber()
            refreshCacheWithLastPartOfSerialNumber()

        } catch (e: Exception) {
            e.toTreat("refreshCacheFromGetLoadedTariffFunctionWith", ExceptionType.NEW_CACHE_FEATURE)
        }
    }

    /**
     * Same 4000 ms rule as isCacheValidForInUseTariff, but it reads the loaded-tariff timestamp,
     * so each kind of tariff ages on its own.
     */
    fun isCacheValidForLoadedTariff(): Boolean {
        try {
            "isCacheValidForLoadedTariff called".toDebug("VALIDATION CACHE")

            if (Prefs.read().content("LAST_TIME_CACHE_REFRESHED_FOR_LOADED_TARIFF_SHARED_PREFERENCES", 0.toLong()) != 0.toLong()) {
                // La cache est créé, on vérifie si le délai de 4 secondes n'est pas dépassé
                val elapsedTime = Date().time - Prefs.read().content("LAST_TIME_CACHE_REFRESHED_FOR_LOADED_TARIFF_SHARED_PREFERENCES", 0.toLong())
                "isCacheValidForLoadedTariff elapsed time $elapsedTime".toDebug("VALIDATION CACHE")

                if (elapsedTime < 4000L) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.toTreat("isCacheValidForLoadedTariff", ExceptionType.NEW_CACHE_FEATURE)
        }
        return false
    }

    /**
     * Returns null when nothing was stored or when the JSON can't be parsed into
     * TariffDescriptionReturnedData.
     */
    fun getLoadedTariffFromCache(): TariffDescriptionReturnedData? {
        return try {
            val loadedTariffStringCache: String = Prefs.read().content("LOADED_TARIFF_LIST_SHARED_PREFERENCES", "")

            if (loadedTariffStringCache.isEmpty()) {
                return null
            }

            Gson().fromJson(loadedTariffStringCache, TariffDescriptionReturnedData::class.java)
        } catch (e: Exception) {
            e.toTreat("getLoadedTariffFromCache", ExceptionType.NEW_CACHE_FEATURE)
            null
        }
    }

    // ---------------------------------------------
    // -- Save and Read Card datas
    // ---------------------------------------------

    fun refreshCache(context: Context) {
        // The sections run in order, each overwriting its own key. An exception partway through
        // stops the later sections, whose keys keep the values from an earlier refresh.
        try {
            // CardInstanceSingleton also stores this result in its shared companion field. A null
            // result makes every loop below run zero times.
            val cardInstance = CardInstanceSingleton.getInstance().getCardInstanceFor(GlobalConfig.CURRENT_LIBRARY_BUILD.serviceId, context)

            // -----------------------------------------
            // -- Cache Environnement & Holder data
            // -----------------------------------------

            HMPAdvancedFunctions.executeAPDU( cardInstance?.readRecordFirstPartCommand +
                    HMPUtils.getHEXFromInt(1) +
                    cardInstance?.envHolderLid)
                .run {
                    // Writes only when executionCode is 0. Any other code leaves the previously
                    // stored holder record in place.
                    if (this.executionCode.toInt() == 0) {
                        Prefs.write().content("ENVIRONNEMENT_AND_HOLDER_CURRENT_RECORD",HMPUtils.getCleanedRAPDU(this.RAPDU)).apply()
                    }
                }

            // -----------------------------------------
            // -- Cache Best contracts list data
            // -----------------------------------------

            HMPAdvancedFunctions.executeAPDU( cardInstance?.readRecordFirstPartCommand +
                    HMPUtils.getHEXFromInt(1) +
                    cardInstance?.contractListLid)
                .run {
                    // Same rule as the holder record: a non-zero code keeps whatever
                    // best-contracts record was stored before.
                    if (this.executionCode.toInt() == 0) {

                        Prefs.write().content("BEST_CONTRACTS_CURRENT_RECORD", HMPUtils.getCleanedRAPDU(this.RAPDU)).apply()
                    }
                }

            // -----------------------------------------
            // -- Cache Contracts data
            // -----------------------------------------

            val contractCache: MutableList<String> = mutableListOf()

            // Indices start at 0, matching the index getContractDataFromCacheFor expects. With no
            // card instance the count is 0 and an empty array is stored.
            for (i in 0 until (cardInstance?.contractRecordNumber ?: 0)) {
                contractCache.add(HMPUtils.getCleanedRAPDU(cardInstance?.getContractRecord(i)))
            }

            // Stored as a JSON array of strings. apply() writes in the background, unlike the
            // commit() used for tariffs.
            Prefs.write().content("CONTRACTS_RECORDS", Gson().toJson(contractCache.toTypedArray())).apply()

            // -----------------------------------------
            // -- Cache Counters data
            // -----------------------------------------

            val counterCache: MutableList<String> = mutableListOf()

            // Same pattern as contracts, bounded by counterRecordNumber.
            for (i in 0 until (cardInstance?.counterRecordNumber ?: 0)) {
                counterCache.add(HMPUtils.getCleanedRAPDU(cardInstance?.getCounter(i)))
            }

            // An empty list is saved as an empty JSON array, so later reads by index fail and
            // return "".
            Prefs.write().content("COUNTERS_RECORDS", Gson().toJson(counterCache.toTypedArray())).apply()

            // -----------------------------------------
            // -- Cache Event Logs data
            // -----------------------------------------

            val eventLogsCache: MutableList<String> = mutableListOf()

            // Bounded by getEventLogRecordNumber(); each entry is the cleaned response from
            // getEventLogAPDU.
            for (i in 0 until (cardInstance?.getEventLogRecordNumber() ?: 0)) {
                eventLogsCache.add(HMPUtils.getCleanedRAPDU(cardInstance?.getEventLogAPDU(i)))
            }

            Prefs.write().content("EVENT_LOGS_RECORDS", Gson().toJson(eventLogsCache.toTypedArray())).apply()

        } catch (e: Exception) {
            // Keys written before the failure keep their new values. Later keys keep the old ones,
            // so the cache can mix two refreshes.
            e.toTreat("refreshCache", ExceptionType.NEW_CACHE_FEATURE)
        }
    }

    fun getEnvironmentAndHolderDataFromCache(): String {
        return try {
            // Returns "" when refreshCache has never stored the holder record.
            Prefs.read().content("ENVIRONNEMENT_AND_HOLDER_CURRENT_RECORD", "")
        } catch (e: Exception) {
            e.toTreat("getEnvironmentAndHolderDataFromCache", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    fun getBestContractsDataFromCache(): String {
        return try {
            // Returns "" when no best-contracts record has been stored.
            Prefs.read().content("BEST_CONTRACTS_CURRENT_RECORD", "")
        } catch (e: Exception) {
            e.toTreat("getBestContractsDataFromCache", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    /**
     * The stored array is parsed again on every call. A missing key, a null parse result or an
     * index past the end all throw and return "". For example, with 3 stored records, index 3
     * returns "".
     */
    fun getContractDataFromCacheFor(index: Int): String {
        return try {
            Prefs.read().content("CONTRACTS_RECORDS", "").let {
                Gson().fromJson(it, Array<String>::class.java).toMutableList()[index]
            }
        } catch (e: Exception) {
            e.toTreat("getContractDataFromCacheFor", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    /**
     * Same lookup as getContractDataFromCacheFor, on the counter array.
     */
    fun getCounterDataFromCacheFor(index: Int): String {
        return try {
           Prefs.read().content("COUNTERS_RECORDS", "").let {
                Gson().fromJson(it, Array<String>::class.java).toMutableList()[index]
            }
        } catch (e: Exception) {
            e.toTreat("getCounterDataFromCacheFor", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    /**
     * Same lookup on the event log array; index i matches the i used in getEventLogAPDU during
     * refreshCache.
     */
    fun getEventDataFromCacheFor(index: Int): String {
        return try {
            Prefs.read().content("EVENT_LOGS_RECORDS", "").let {
                Gson().fromJson(it, Array<String>::class.java).toMutableList()[index]
            }
        } catch (e: Exception) {
            e.toTreat("getEventDataFromCacheFor", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    // ---------------------------------------------
    // -- Save and Read Serial Number
    // ---------------------------------------------

    fun getLastPartOfSerialNumberFromCache(): String {
        return try {
            // Returns "" until refreshCacheWithLastPartOfSerialNumber has written a value.
            Prefs.read().content("LAST_SERIAL_NUMBER_PART_SHARED_PREFERENCES", "")
        } catch (e: Exception) {
            e.toTreat("getLastPartOfSerialNumberFromCache", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    fun refreshCacheWithLastPartOfSerialNumber() {
        try {
            // The value comes from Constantes.getLastPartOfSerialNumberWithCardAlreadySelected().
            // apply() is asynchronous, so a read made right away may not see it yet.
            Prefs.write().content("LAST_SERIAL_NUMBER_PART_SHARED_PREFERENCES", Constantes.getLastPartOfSerialNumberWithCardAlreadySelected()).apply()
        } catch (e: Exception) {
            e.toTreat("refreshCacheWithLastPartOfSerialNumber", ExceptionType.NEW_CACHE_FEATURE)
        }
    }

    fun getFullSerialNumberFromCache(): String {
        return try {
            // Reads the key that refreshCacheWithFullSerialNumber writes; returns "" until then.
            Prefs.read().content("FULL_SERIAL_NUMBER_PART_SHARED_PREFERENCES", "")
        } catch (e: Exception) {
            e.toTreat("getFullSerialNumberFromCache", ExceptionType.NEW_CACHE_FEATURE)
            ""
        }
    }

    fun refreshCacheWithFullSerialNumber() {
        try {
            // Written with apply(), like the last-part entry. Both tariff refreshers call this
            // before the last-part write.
            Prefs.write().content("FULL_SERIAL_NUMBER_PART_SHARED_PREFERENCES", Constantes.getFullSerialNumberWithCardAlreadySelected()).apply()
        } catch (e: Exception) {
            e.toTreat("refreshCacheWithFullSerialNumber", ExceptionType.NEW_CACHE_FEATURE)
        }
    }
}
