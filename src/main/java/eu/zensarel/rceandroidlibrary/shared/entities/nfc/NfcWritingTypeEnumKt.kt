/*
 * Decides which kind of NFC write a pending-operation list needs. It filters the array twice, once
 * for reload or sale contract operations and once for autoloading status operations. It then
 * chooses the result from which of the two filtered lists are non-empty. Any failure is passed to
 * toTreat and answered with NO_WRITING.
 */
@file:JvmName("NfcWritingTypeEnumKt")

package eu.zensarel.rceandroidlibrary.shared.entities.nfc

import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation
import eu.zensarel.rceandroidlibrary.shared.entities.support.TypeOperation

/**
 * Classifies pending operations by what must be written to the NFC card. Reload or sale
 * contract operations count as contract writes, and autoloading status operations count as
 * title writes.
 */
fun getNfcWritingTypeEnumFor(pendingOperations: Array<out PendingOperation>?): NfcWritingTypeEnum {

    // A null array or a null element throws here and ends in NO_WRITING. An empty array also
    // yields NO_WRITING.
    try {
        // Example: [reload contract, autoloading status, some other type] leaves one entry in each
        // list, so the combined contract-and-title write is returned.
        val arrayList = pendingOperations!!.filter { operation ->
            operation.pendingOperationType == TypeOperation.ProcessReloadContractOperation ||
                operation.pendingOperationType == TypeOperation.ProcessSaleContractOperation
        }

        // Reuses the parameter without another !!, because the earlier !! smart-casts it to
        // non-null.
        val autoloadingList = pendingOperations.filter {
            it.pendingOperationType == TypeOperation.ProcessAutoloadingStatusOperation
        }

        // Order matters: the combined case must be tested before either single case, or mixed
        // input would be reported as only one kind.
        return if (arrayList.isNotEmpty() && autoloadingList.isNotEmpty()) {
            NfcWritingTypeEnum.LOADING_CONTRACT_AND_TITLE_OPERATION
        } else if (arrayList.isNotEmpty()) {
            NfcWritingTypeEnum.LOADING_CONTRACT_OPERATION
        } else {
            // Reached only when there are no contract operations. Operations of any other type
            // are ignored.
            if (autoloadingList.isNotEmpty()) NfcWritingTypeEnum.LOADING_TITLE_OPERATION else NfcWritingTypeEnum.NO_WRITING
        }
    } catch (e: Exception) {
        // Passing the exception to toTreat first keeps the failure reported even though callers
        // only see NO_WRITING.
        e.toTreat()
        return NfcWritingTypeEnum.NO_WRITING
    }
}
