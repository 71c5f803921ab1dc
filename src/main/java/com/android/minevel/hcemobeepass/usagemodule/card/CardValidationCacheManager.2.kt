package com.android.minevel.hcemobeepass.usagemodule.card

/**
 * These strings are the stored keys in SharedPreferences, so renaming a value orphans data already
 * written under the old key.
 */
private const val LAST_SERIAL_NUMBER_PART_SHARED_PREFERENCES = "LAST_SERIAL_NUMBER_PART_SHARED_PREFERENCES"
/**
 * The key text differs from the constant name; keep the text as is so existing stored values still
 * resolve.
 */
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

/**
 * Cached card reads count as fresh for 4000 ms, that is 4 seconds after the matching last-refresh
 * timestamp.
 */
private const val CACHE_VALIDITY_DURATION_IN_MS: Long = 4000
