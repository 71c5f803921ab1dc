/*
 * Asks the payment backend to invalidate a service's contract, then confirms the result on the
 * secure element. It first initializes SecureElementService, TicketingCore and RetrofitManager. It
 * then fetches a CONTRACT_INVALIDATION dump for the service and sends it with the parsed service
 * id and language in a synchronous call. Success is reported only when the backend accepts the
 * request and the secure element then returns status code 0 for the service. Every other outcome
 * reports 1.
 */
package app.ticketing;

import android.content.Context;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;
import apiresult.ByteOps;
import app.dto.InvalidateContractResponse;
import app.dump.Dump;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;
import kotlin.jvm.internal.Intrinsics;
import app.nfc.SecureElementService;
import app.reporting.OperationNotifier;
import app.repo.TicketingCore;
import app.timing.NumberParser;
import app.ticketing4.TicketingApiClient;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import ticket.dump.TicketDumps;

import retrofit2.Response;

public abstract class ContractInvalidator {

    /**
     * Runs on the caller's thread and blocks until the backend answers. Exceptions are handed to
     * toTreat rather than rethrown.
     */
    public static final void invalidateContract(Context context, CallerCredentials callerCredentials, String serviceId, String language) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callerCredentials, "callerCredentials");

        DUMP_TYPE invalidationDump;
        String operationName;

        try {
            SecureElementService.Companion companion = SecureElementService.Companion;
            companion.getClass();
            // All three initializations must run before the service creation and the dump fetch
            // below, which use their singletons.
            SecureElementService.Companion.initialize(context);
            TicketingCore.Companion companion2 = TicketingCore.companion;
            companion2.getClass();
            TicketingCore.Companion.init(context);
            RetrofitManager.Companion manager = RetrofitManager.Companion;
            manager.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
            TicketingApiClient paymentService = RetrofitManager.createPaymentService(manager.getInstance());
            Integer convertedIdNum = NumberParser.parseIntOrNull(serviceId);
            // A service id that parseIntOrNull turns into null is sent as 0. The raw string is
            // still used for the dump and the status lookup.
            int convertedIdInt = (convertedIdNum == null) ? 0 : convertedIdNum.intValue();
            TicketDumps.DumpFetcher dumpFetcher = TicketDumps.fetcher;
            invalidationDump = DUMP_TYPE.CONTRACT_INVALIDATION;
            dumpFetcher.getClass();
            Dump dump = TicketDumps.DumpFetcher.fetchDump(invalidationDump, serviceId, context);
            // The call is named requestCountryInfo but takes the invalidation dump, and its
            // response is read as an InvalidateContractResponse.
            Response<InvalidateContractResponse> execute = paymentService.requestCountryInfo(convertedIdInt, language, dump, callerCredentials).execute();

            if (execute.isSuccessful()) {
                InvalidateContractResponse body = execute.body();
                if (body != null) {
                    ReturnedDataForApiCall returnedData = body.getReturnedDataForApiCall();
                    if (returnedData != null && true == ByteOps.isSucceeded(returnedData)) {
                        // The backend's acceptance alone is not enough: ensureInstance readies the
                        // secure element so that the local status can be checked.
                        SecureElementService.Companion.ensureInstance();
                        // status code 0 means the operation succeeded
                        if (SecureElementService.getServiceStatus(serviceId).code == 0) {
                            operationName = "CONTRACT_INVALIDATION";
                            Integer convertedIdNum2 = NumberParser.parseIntOrNull(serviceId);
                            OperationNotifier.report(0, (convertedIdNum2 == null) ? 0 : convertedIdNum2.intValue(), language, operationName, null, invalidationDump, context, callerCredentials);
                            return;
                        }
                    }
                }
            }
            // Reached when the HTTP call fails, the body or returned data is null, isSucceeded is
            // false, or the status code is nonzero.
            Integer convertedIdNum3 = NumberParser.parseIntOrNull(serviceId);
            OperationNotifier.report(1, (convertedIdNum3 == null) ? 0 : convertedIdNum3.intValue(), language, "CONTRACT_INVALIDATION", null, invalidationDump, context, callerCredentials);
        } catch (Exception e) {
            // No report is sent when an exception is caught here, including exceptions from the
            // initializers.
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
