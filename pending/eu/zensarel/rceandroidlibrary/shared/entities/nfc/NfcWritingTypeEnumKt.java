package eu.zensarel.rceandroidlibrary.shared.entities.nfc;

import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation;
import eu.zensarel.rceandroidlibrary.shared.entities.support.TypeOperation;

import java.util.ArrayList;
import java.util.List;

public final class NfcWritingTypeEnumKt {
    /**
     * Classifies pending operations by what must be written to the NFC card. Reload or sale
     * contract operations count as contract writes, and autoloading status operations count as
     * title writes.
     */
    public static final NfcWritingTypeEnum getNfcWritingTypeEnumFor(PendingOperation[] pendingOperations) {

        // A null array or a null element throws here and ends in NO_WRITING. An empty array also
        // yields NO_WRITING.
        try {
            List arrayList = new ArrayList();
            PendingOperation[] operations = pendingOperations;
            int length = pendingOperations.length;

            for(int i = 0; i < length; ++i) {
                PendingOperation operation = operations[i];
                boolean isContractOperation;
                if (operation.getPendingOperationType() != TypeOperation.ProcessReloadContractOperation && operation.getPendingOperationType() != TypeOperation.ProcessSaleContractOperation) {
                    isContractOperation = false;
                } else {
                    isContractOperation = true;
                }

                if (isContractOperation) {
                    arrayList.add(operation);
                }
            }

            List autoloadingList = new ArrayList();
            PendingOperation[] allOperations = pendingOperations;
            int count = pendingOperations.length;
            for(int j = 0; j < count; ++j) {
                PendingOperation it = allOperations[j];
                if(it.getPendingOperationType() == TypeOperation.ProcessAutoloadingStatusOperation) {
                    autoloadingList.add(it);
                }
            }

            // Order matters: the combined case must be tested before either single case, or mixed
            // input would be reported as only one kind.
            if (!arrayList.isEmpty() && !autoloadingList.isEmpty()) {
                return NfcWritingTypeEnum.LOADING_CONTRACT_AND_TITLE_OPERATION;
            } else if (!arrayList.isEmpty()) {
                return NfcWritingTypeEnum.LOADING_CONTRACT_OPERATION;
            } else {
                // Reached only when there are no contract operations. Operations of any other type
                // are ignored.
                return !autoloadingList.isEmpty() ? NfcWritingTypeEnum.LOADING_TITLE_OPERATION : NfcWritingTypeEnum.NO_WRITING;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return NfcWritingTypeEnum.NO_WRITING;
        }
    }
}
