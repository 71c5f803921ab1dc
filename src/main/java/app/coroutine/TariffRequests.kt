/*
 * Serves two tariff lists, loaded tariffs and plain tariffs. Each list comes either from a JSON
 * copy kept in WalletPrefs or from a fresh SDK call. Each get method checks a refresh flag and a
 * saved timestamp, then either decodes the cached JSON or calls its fetch method. Each fetch
 * method holds the shared RequestGate gate around the SDK call, divides prices by 100, and on
 * execution code 0 clears the refresh flag and saves the list to prefs. Every result pairs the
 * list with an Int code: 0 for a cache hit, the SDK's code after a call, and 1101 or 255 after a
 * caught exception.
 */
package app.coroutine

import app.ticketing2.RequestGate
import com.google.gson.Gson
import eu.zensarel.sdkticketing.SDKService
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.TariffListReturnedData
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.types.tariff.Tariff
import wallet.prefs.WalletPrefs

class TariffRequests {

    companion object {
        /**
         * The class keeps no fields, so both shared instances run identical logic.
         */
        val loadedTariffsLoader = TariffRequests()
        val tariffsLoader = TariffRequests()
    }

    /**
     * A true refresh flag forces a fetch whatever the timestamp says; otherwise the saved
     * timestamp decides between the cache and the SDK.
     */
    suspend fun getLoadedTariffs(
        app: SDKService, pref: WalletPrefs
    ):
            Pair<Array<LoadedTariff>, Int>
    {
        try {
            val ifRefresh = pref
                .prefs
                ?.getBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_LOADED_TARIFFS", false)
                ?: false

            if (ifRefresh) {
                return fetchLoadedTariffs(app, pref)
            } else {
                // If prefs is null, getLong yields null, let is skipped and control falls through
                // to the fetch after this block; otherwise every branch inside let returns from
                // the method.
                pref.prefs?.getLong("WALLET_LOADED_TARIFFS_REFRESHED_TIMESTAMP", -1L)
                    ?.let { timestamp ->
                        if (timestamp == -1L) {
                            return fetchLoadedTariffs(app, pref)
                        } else {
                            val appcached = pref.prefs?.getLong(
                                "WALLET_LOADED_TARIFFS_REFRESHED_TIMESTAMP", -1L
                            )
                                ?: -1L
                            // The timestamp is compared in seconds, so it must be stored in
                            // seconds. The cache lives 1200 seconds: saved at 1000, oldnow is
                            // 2200, so at now 2300 the list is fetched and at 2100 the cached JSON
                            // is used.
                            val now = System.currentTimeMillis() / 1000
                            val oldnow = appcached + 1200
                            return if (oldnow < now) {
                                //cache is old
                                fetchLoadedTariffs(app, pref)
                            } else {
                                //still fresh... see what's inside

                                val tariffsGetter: Array<LoadedTariff> = try {
                                    Gson().fromJson(
                                        pref.prefs?.getString("WALLET_LOADED_TARIFFS", "") ?: "",
                                        Array<LoadedTariff>::class.java
                                    )
                                } catch (e: Exception) {
                                    // A decode failure is reported and yields an empty array,
                                    // which is still returned with code 0.
                                    e.toTreat()
                                    emptyArray<LoadedTariff>()
                                }

                                Pair(tariffsGetter, 0)
                            }
                        }
                    }

                return fetchLoadedTariffs(app, pref)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        // Reached only when an exception escapes the branches above; 255 marks that case.
        return Pair(emptyArray<LoadedTariff>(), 255)
    }

    suspend fun fetchLoadedTariffs(
        app: SDKService, prefs: WalletPrefs
    ): Pair<Array<LoadedTariff>, Int> {
        // Acquired before the try, so the finally block releases only a gate this call actually
        // took; the gate is held for the whole SDK request.
        RequestGate.gate.acquire()
        try {
            val tariffListReturn: LoadedTariffListReturnedData = app.getLoadedTariffList()
            for (t in tariffListReturn.loadedTariffList) {
                // The tariff's price is divided by 100 once here, so both the cached and the
                // returned lists hold the divided values. A null tariff or price makes the !!
                // throw, which ends in the catch with code 1101.
                t.tariff?.price = t.tariff?.price!! / 100
            }
            // Only code 0 clears the refresh flag and replaces the cache; with any other code the
            // list is still returned, but this method leaves prefs as they were.
            if (tariffListReturn.executionCode == 0) {
                prefs.setLoadedTariffsRefresh(false)
                prefs.saveLoadedTariffs(tariffListReturn.loadedTariffList)
            }
            return Pair(tariffListReturn.loadedTariffList, tariffListReturn.executionCode)
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            RequestGate.gate.release()
        }
        // Reached only after the catch, and by then finally has already released the gate.
        return Pair(emptyArray<LoadedTariff>(), 1101)
    }

    /**
     * Same cache-or-fetch decision as getLoadedTariffs, using the plain-tariff flag, timestamp and
     * cached JSON keys.
     */
    suspend fun getTariffs(
        app: SDKService, prefs: WalletPrefs
    ): Pair<Array<Tariff>, Int> {
        try {
            val ifRefresh: Boolean = prefs.prefs
                ?.getBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_TARIFFS", false)
                ?: false
            if (ifRefresh) {
                return fetchTariffs(app, prefs)
            } else {
                prefs.prefs?.getLong("WALLET_TARIFFS_REFRESHED_TIMESTAMP", -1L)
                    ?.let { timestamp ->
                        if (timestamp == -1L) {
                            return fetchTariffs(app, prefs)
                        } else {
                            val appcached = prefs
                                .prefs
                                ?.getLong("WALLET_TARIFFS_REFRESHED_TIMESTAMP", -1L)
                                ?: -1L

                            val now = System.currentTimeMillis() / 1000
                            // Same 1200-second window: a timestamp of 5000 stays fresh until now
                            // exceeds 6200.
                            val oldnow = appcached + 1200

                            return if (oldnow < now) {
                                fetchTariffs(app, prefs)
                            } else {
                                val tariffsGetter: Array<Tariff> = try {
                                    Gson().fromJson(
                                        prefs.prefs?.getString("walletTariffs", "")
                                            ?: "", Array<Tariff>::class.java
                                    )
                                } catch (e: Exception) {
                                    e.toTreat()
                                    emptyArray<Tariff>()
                                }
                                Pair(tariffsGetter, 0)
                            }
                        }
                    }
                // Runs only when prefs is null, since each branch of the let returns.
                return fetchTariffs(app, prefs)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return Pair(emptyArray<Tariff>(), 255)
    }

    suspend fun fetchTariffs(
        app: SDKService, prefs: WalletPrefs
    ): Pair<Array<Tariff>, Int> {
        RequestGate.gate.acquire()
        try {
            val tariffListReturn: TariffListReturnedData = app.getTariffList()
            // Three kinds of price per tariff are divided by 100: the element price, the tariff's
            // own price and, when articles is present, each article's price.
            for (t in tariffListReturn.tariffList) {
                t.tariffElement?.price = t.tariffElement?.price!! / 100
                t.price = t.price / 100
                if (t.articles != null) {
                    for (a in t.articles) {
                        a.price = a.price / 100
                    }
                }

            }

            // As with loaded tariffs, only code 0 clears the flag and rewrites the cached list.
            if (tariffListReturn.executionCode == 0) {
                prefs.setTariffsRefresh(false)
                prefs.saveWalletTariffs(tariffListReturn.tariffList)
            }

            return Pair(tariffListReturn.tariffList, tariffListReturn.executionCode)
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            RequestGate.gate.release()
        }

        // Fallback after any exception from the SDK call or the price scaling.
        return Pair(emptyArray<Tariff>(), 1101)
    }
}
