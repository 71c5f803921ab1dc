/*
 * Build-wide settings: debug switches, a worker tag, the card type this build targets, and fixed
 * hex response strings kept for debug use.
 */
package com.android.minevel.hcemobeepass.usagemodule

import com.android.minevel.hcemobeepass.BuildConfig

object GlobalConfig {

    // -----------------------------------------
    // -- Static Variable
    // -----------------------------------------

    val IS_DEBUG: Boolean = false
    /**
     * A var, unlike IS_DEBUG, so callers can switch it at runtime.
     */
    var WANT_TO_TEST_MODULE_USAGE: Boolean = false

    const val WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER: String = "WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER"

    /**
     * Fixed at build time from the generated BuildConfig; CardValidationCacheManager.refreshCache
     * passes its serviceId to CardInstanceSingleton.getCardInstanceFor.
     */
    val CURRENT_LIBRARY_BUILD: LibraryBuildEnum = BuildConfig.TARGET_APP

    /**
     * The ids 164 and 163 are the ones getCardInstanceFor switches on; any other id would yield a
     * null card instance.
     */
    enum class LibraryBuildEnum(var serviceId: Int) {
        NFC_NICE_TICKET     (164),
        TICKET_EASY         (163)
    }

    // -----------------------------------------
    // DEBUG
    // -----------------------------------------

    // -- Best Contract
    const val DEBUG_MODULE_USAGE_CONTRACT_LIST: String = "2C24161C241620000000000000000000000000000000000000000000009000"

    // -- First contrat data
    const val DEBUG_MODULE_USAGE_FIRST_CONTRACT_RECORD: String =  "CE021CB85AB22D54025444CA0000020870400000000000000000000000F3B99000"
    // -- Second contrat data
    const val DEBUG_MODULE_USAGE_SECOND_CONTRACT_RECORD: String = "CE02177A5913F95E005443900000020808400000000000000000000000752A9000"

    // -- Event logs for first contrat
    const val DEBUG_MODULE_USAGE_EVENT_LOG_RESPONSE: String = "8A3CF3D04048E1B0000801501F48084F1479DA000000000000000000009000"
}
