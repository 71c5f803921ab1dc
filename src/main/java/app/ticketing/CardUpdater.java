/*
 * Reports the status of a batch of purchase transactions to the ticketing backend. Each
 * transaction id is looked up in TicketingCore, which must be initialized before any lookup. Each
 * id that is found becomes a TransactionStatusEntity. The batch is sent with a TRANSACTION_STATUS
 * dump in one synchronous call. The outcome is reported through OperationNotifier as CARD_UPDATE
 * with 0 for success and 1 for failure.
 */
package app.ticketing;

import android.content.Context;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;
import retry.CardOperationCallFactory;
import apiresult.ByteOps;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;
import kotlin.jvm.internal.Intrinsics;
import app.purchase.history.PurchaseHistory;
import app.reporting.OperationNotifier;
import app.repo.TicketingCore;
import app.timing.NumberParser;
import app.transactions.model.ReturnedDataResponse;
import app.transactions.model.TransactionStatusEntity;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import ticket.dump.TicketDumps;

import java.util.ArrayList;

import retrofit2.Response;

public abstract class CardUpdater {

    /**
     * Blocks the calling thread on the network call. Every exception is passed to toTreat, so
     * callers never see a failure thrown.
     */
    public static final void updateCards(Context context, String serviceId, String language, CallerCredentials callerCredentials, String[] transactionIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callerCredentials, "callerCredentials");
        try {
            ArrayList arrayList = new ArrayList();
            TicketingCore.Companion companion = TicketingCore.companion;
            companion.getClass();
            // TicketingCore and RetrofitManager are initialized here because the lookups and the
            // service creation below use their singletons.
            TicketingCore.Companion.init(context);
            RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
            for (String transactionId : transactionIds) {
                TicketingCore.Companion companion2 = TicketingCore.companion;
                companion2.getClass();
                // An unknown id yields null and is skipped, so the batch can be shorter than
                // transactionIds or empty. A null array throws inside the loop and lands in the
                // catch.
                PurchaseHistory transaction = TicketingCore.Companion.getInstance().getTransaction(transactionId);
                if (transaction != null) {
                    int state = transaction.getState();
                    // A state of 2 maps to 0 and any other state maps to 1. For example, state 5
                    // gives 1.
                    arrayList.add(new TransactionStatusEntity(transactionId, state != 2 ? 1 : 0));
                }
            }
            CardOperationCallFactory ticketService = RetrofitManager.createTicketService(RetrofitManager.Companion.getInstance());
            Integer parsedServiceId = NumberParser.parseIntOrNull(serviceId);
            // When parseIntOrNull returns null, 0 is sent as the service id, while the dump fetch
            // still gets the raw string.
            int intValue = parsedServiceId != null ? parsedServiceId.intValue() : 0;
            TransactionStatusEntity[] transactionStatusArr = (TransactionStatusEntity[]) arrayList.toArray(new TransactionStatusEntity[0]);
            TicketDumps.DumpFetcher dumpFetcher = TicketDumps.fetcher;
            DUMP_TYPE dumpType = DUMP_TYPE.TRANSACTION_STATUS;
            dumpFetcher.getClass();
            Response<ReturnedDataResponse> execute = ticketService.createTransactionStatusCall(intValue, language, transactionStatusArr, TicketDumps.DumpFetcher.fetchDump(dumpType, serviceId, context), callerCredentials).execute();
            if (execute.isSuccessful()) {
                ReturnedDataResponse body = execute.body();
                if (body != null) {
                    ReturnedDataForApiCall returnedData = body.getReturnedData();
                    // Success needs all four checks to hold: an HTTP success code, a body,
                    // returned data, and isSucceeded on that data.
                    if (returnedData != null && true == ByteOps.isSucceeded(returnedData)) {
                        Integer successId = NumberParser.parseIntOrNull(serviceId);
                        OperationNotifier.report(0, successId != null ? successId.intValue() : 0, language, "CARD_UPDATE", null, dumpType, context, callerCredentials);
                        return;
                    }
                }
            }
            // Reached by any failed check above, whether an HTTP error, a null body, null returned
            // data or an unsuccessful result. It reports code 1 with the same dump type.
            Integer failureId = NumberParser.parseIntOrNull(serviceId);
            OperationNotifier.report(1, failureId != null ? failureId.intValue() : 0, language, "CARD_UPDATE", null, dumpType, context, callerCredentials);
        } catch (Exception e) {
            // Exceptions from the initializers, the lookups or the network call are not rethrown,
            // and no failure report is sent for them.
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
