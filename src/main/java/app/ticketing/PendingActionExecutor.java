/*
 * Asks the backend which pending action a service has and carries it out. It first requires the
 * service to be installed according to the offline service list and a connection check to pass. It
 * then refreshes the token and stops if the service is near expiry. Next it sends an UPDATE_CARD
 * dump to requestFlagImage and dispatches on the returned action code. Code 1 does a card update
 * inline. Codes 3, 5, 10 and 20 delegate to ServiceKeyApplier, CardUpdater, a forced token refresh
 * and ContractInvalidator. Codes 0 and 4, any other code, and failed responses end with nothing
 * reported.
 */
package app.ticketing;

import android.content.Context;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;
import retry.CardOperationCallFactory;
import apiresult.ByteOps;
import app.dto.PendingActionRESP;
import app.dump.Dump;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;
import install.ServiceInstallLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.nfc.SecureElementService;
import app.remote.TariffQueryService;
import app.reporting.OperationNotifier;
import app.serviceinfo.ServiceOperations;
import app.ticketing3.TicketServiceUtils;
import app.ticketing4.TicketingApiClient;
import app.timing.NumberParser;
import kotlin.text.StringsKt;
import app.transactions.model.ReturnedDataReply;
import app.util.AppUtils;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.CardServiceProvider;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

import ticket.dump.TicketDumps;

import retrofit2.Response;

public abstract class PendingActionExecutor {

    /**
     * Blocks on up to two network calls. All exceptions are passed to toTreat.
     */
    public static final void executePendingAction(Context context, CallerCredentials callerCredentials, String serviceId, String language) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callerCredentials, "callerCredentials");

        DUMP_TYPE updateCard;
        try {
            // Uses the OFFLINE list mode, so installation is judged without a network listing.
            if (!ServiceOperations.checkServiceInstalled(serviceId, language, callerCredentials, context, GetServiceListModeEnum.OFFLINE)) {
                return;
            }

            Integer convertedIdNum = NumberParser.parseIntOrNull(serviceId);
            int convertedIdInt = (convertedIdNum == null) ? 0 : convertedIdNum.intValue();
            if (!ServiceInstallLauncher.checkConnection(convertedIdInt, context, callerCredentials, language)) {
                return;
            }

            // startTime is taken once, so every elapsed time logged below is cumulative from here,
            // not per step.
            long startTime = System.nanoTime();
            TicketServiceUtils.refreshToken(context, language, serviceId, false);
            // When the service is near expiry, the method returns without logging or contacting
            // the backend.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                return;
            }

            long endTime = System.nanoTime();
            long duration = endTime - startTime;
            long nanoToMillis = 1000000;
            // Integer division truncates the time. For example, 2,750,000 ns divided by 1,000,000
            // logs 2 ms.
            AppUtils.logVerbose(StringsKt.trimIndent("\n            Temps écoulé pour executer la fonction executePendingAction : \n            " + (duration / nanoToMillis) + " ms \n            "));

            updateCard = DUMP_TYPE.UPDATE_CARD;
            TicketDumps.DumpFetcher dumpFetcher = TicketDumps.fetcher;
            dumpFetcher.getClass();
            // This dump is sent with the action request. It is replaced only in the code 1 branch.
            Dump dump = TicketDumps.DumpFetcher.fetchDump(updateCard, serviceId, context);
            duration = System.nanoTime() - startTime;
            AppUtils.logVerbose(StringsKt.trimIndent("\n            Temps écoulé pour executer la fonction executePendingAction : \n            " + (duration / nanoToMillis) + " ms \n            "));

            RetrofitManager.Companion companion = RetrofitManager.Companion;
            TicketingApiClient paymentService = RetrofitManager.createPaymentService(companion.getInstance());
            Integer serviceNum = NumberParser.parseIntOrNull(serviceId);
            Response<PendingActionRESP> execute = paymentService.requestFlagImage((serviceNum == null) ? 0 : serviceNum.intValue(), language, dump, callerCredentials).execute();
            duration = System.nanoTime() - startTime;
            AppUtils.logVerbose(StringsKt.trimIndent("\n            Temps écoulé pour executer la fonction executePendingAction : \n            " + (duration / nanoToMillis) + " ms \n            "));

            // If any check in this chain fails, control falls to the end of the try with no report
            // sent.
            if (execute.isSuccessful()) {
                PendingActionRESP body = execute.body();
                if (body != null) {
                    ReturnedDataForApiCall returnedData = body.getReturnedDataForApiCall();
                    if (returnedData != null && true == ByteOps.isSucceeded(returnedData)) {
                        PendingActionRESP pendingActionRESP = execute.body();
                        // The action code is read from a second call to body(). A null code
                        // matches none of the branches and reaches the final return.
                        Integer actionCode = (pendingActionRESP != null) ? pendingActionRESP.getAction() : null;
                        if (actionCode != null && actionCode == 0) {
                            return;
                        }
                        // Action 1 builds a fresh dump and sends it through the ticket service.
                        // The outcome is reported as CARD_UPDATE.
                        if (actionCode != null && actionCode == 1) {
                            CardOperationCallFactory cardService = RetrofitManager.createTicketService(companion.getInstance());
                            Integer serviceIdNum = NumberParser.parseIntOrNull(serviceId);
                            int serviceIdInt = (serviceIdNum == null) ? 0 : serviceIdNum.intValue();
                                                        CardServiceProvider.instance.getClass();
                            // When there is no card service, or createDumpSession returns null, an
                            // empty Dump is sent instead.
                            if (CardServiceProvider.getCardService(context, serviceId) != null) {
                                Integer idNum = NumberParser.parseIntOrNull(serviceId);
                                Dump dumpSession = TariffQueryService.createDumpSession((idNum == null) ? 0 : idNum.intValue(), updateCard, context);
                                if (dumpSession == null) {
                                    dumpSession = new Dump();
                                }
                                dump = dumpSession;
                            } else {
                                dump = new Dump();
                            }
                            Response<ReturnedDataReply> execute2 = cardService.createRetryingCall(serviceIdInt, language, dump, callerCredentials).execute();
                            if (execute2.isSuccessful()) {
                                ReturnedDataReply body2 = execute2.body();
                                ReturnedDataForApiCall returnedData2 = (body2 != null) ? body2.getReturnedData() : null;
                                // returnedData2 may be null here when the body is missing. In that
                                // case isSucceeded decides alone.
                                if (ByteOps.isSucceeded(returnedData2)) {
                                    SecureElementService.Companion companion2 = SecureElementService.Companion;
                                    companion2.getClass();
                                    SecureElementService.Companion.ensureInstance();
                                    // status code 0 means the operation succeeded
                                    if (SecureElementService.getServiceStatus(serviceId).code == 0) {
                                        Integer successActionNum = NumberParser.parseIntOrNull(serviceId);
                                        OperationNotifier.report(0, (successActionNum == null) ? 0 : successActionNum.intValue(), language, "CARD_UPDATE", null, updateCard, context, callerCredentials);
                                        return;
                                    }
                                    // The backend accepted the update but the secure element
                                    // status is nonzero, so failure is reported.
                                    Integer failureActionNum = NumberParser.parseIntOrNull(serviceId);
                                    OperationNotifier.report(1, (failureActionNum == null) ? 0 : failureActionNum.intValue(), language, "CARD_UPDATE", null, updateCard, context, callerCredentials);
                                    return;
                                }
                            }
                            // Reached when the retry call's HTTP status is unsuccessful or
                            // isSucceeded returns false.
                            Integer nullActionNum = NumberParser.parseIntOrNull(serviceId);
                            OperationNotifier.report(1, (nullActionNum == null) ? 0 : nullActionNum.intValue(), language, "CARD_UPDATE", null, updateCard, context, callerCredentials);
                            return;
                        }
                        // Action 3 suspends the service on the secure element, using the AID
                        // stored for it.
                        if (actionCode != null && actionCode == 3) {
                            ServiceKeyApplier.applyStoredServiceKey(context, serviceId);
                            return;
                        }
                        if (actionCode != null && actionCode == 4) {
                            return;
                        }
                        // Action 5 forwards the backend's transaction ids to CardUpdater. A
                        // missing body or a null array becomes an empty array.
                        if (actionCode != null && actionCode == 5) {
                            PendingActionRESP body3 = execute.body();
                            String[] strings;
                            if (body3 == null || (strings = body3.getTransactionIdsToSend()) == null) {
                                strings = new String[0];
                            }
                            CardUpdater.updateCards(context, serviceId, language, callerCredentials, strings);
                            return;
                        }
                        if (actionCode != null && actionCode == 10) {
                            // Action 10 repeats the refresh done above, this time with true as the
                            // flag.
                            TicketServiceUtils.refreshToken(context, language, serviceId, true);
                            return;
                        }
                        if (actionCode != null && actionCode == 20) {
                            ContractInvalidator.invalidateContract(context, callerCredentials, serviceId, language);
                            return;
                        }
                        // Codes not handled above are accepted silently.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
