/*
 * Exposes static SDK entry points for the tariff flow of a ticketing service: putting one article
 * in the basket, fetching and caching the tariff list, updating an order's payment status and
 * loading a paid tariff onto the device. Each entry point first runs an installed-service check in
 * OFFLINE mode and then a connection check, followed by pending actions and near-expiry checks
 * whose order and repetition differ per method. Paths that reach the server build a fresh Retrofit
 * gateway from the RetrofitManager singleton and run blocking Call.execute() requests. Results are
 * integer codes from GlobalReturnEnum, code 7, or server codes mapped through ErrorMapper. Tariffs
 * and PurchaseHistory transactions are kept in the TicketingCore singleton, where
 * updateStatusOrder and loadTariff both read and write records keyed by transaction id.
 */
package sdk.tariff;

import android.content.Context;

import org.joda.time.DateTime;

import eu.zensarel.sdkticketing.tariff.domain.gatewayinterface.TariffGatewayInterface;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;

import util.ArrayUtils2;
import kotlin.collections.CollectionsKt;

import com.bumptech.glide.TariffConverter;

import app.repo.TicketingCore;

import tariff.update.TariffUpdater;

import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;

import errors.ErrorMapper;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.BasketElement;
import eu.zensarel.sdkticketing.tariff.domain.entities.BasketInformation;
import eu.zensarel.sdkticketing.tariff.domain.entities.ClearBasketRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.LoadTariffRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.SetBasketRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffListRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnum;
import eu.zensarel.sdkticketing.tariff.domain.entities.UpdateStatusOrderRESP;
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.TariffListReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.UpdateStatusOrderReturnedData;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.tariff.Discount;
import app.ticketing.order.OrderInformation2;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffLoadResultEnum;

import formatting.CursorUtil;

import app.nfc.SecureElementService;

import app.purchase.history.PurchaseHistory;

import install.ServiceInstallLauncher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ticket.dump.TicketDumps;

import app.keystore.HceApi;

import logging.TariffEventLogger;

import app.calypso2.Errors;

import network.ApiTimeout;

import app.timing.NumberParser;

import app.ticketing.PendingActionExecutor;

import result.PersoResult;

import eu.zensarel.sdkticketing.tariff.infra.httpgateway.HttpTariffGateway;

import retrofit2.Response;

import apiresult.ByteOps;

import app.serviceinfo.ServiceOperations;

import app.dto.Service2;

import app.startup.AppScope;

import app.storage.UserDataStore;

import app.ticketing3.TicketServiceUtils;

import app.util.AppUtils;

/**
 * SDK façade for tariff operations.
 */
public abstract class TariffFacade {

    /**
     * Adds an article to the shopping basket for the specified service.
     *
     * This function first ensures the service is installed and required keys are present,
     * performs connectivity and pending-action checks, then clears the basket before adding
     * the requested article.
     *
     * @param articleCode    Code of the article to add to the basket.
     * @param quantity       Quantity to add for the article.
     * @param additionalInfo Third value of the basket element sent with the article.
     * @param serviceId      Identifier of the service.
     * @param language       ISO country code to download (e.g. EN, FR, DE).
     * @param credentials    Access credentials returned by {@code authWithSetToTicketingCore}.
     * @param context        Android application context.
     * @return An integer status code (GlobalReturnEnum), 7 when the service installation check fails.
     */
    public static int addToBasket(String articleCode, int quantity, String additionalInfo, String serviceId,
                                  String language, CallerCredentials credentials, Context context) {
        // Any exception from the steps below is handed to toTreat and ends as NETWORK_ERROR. This
        // includes the NumberFormatException that Integer.parseInt throws for a non-numeric
        // serviceId at the clear call. A caller therefore gets the same code for a parse failure
        // as for a transport failure.
        try {
            // The first install check runs before any connectivity or server work, so a service
            // that fails it costs no network traffic.
            if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                // Service installation or key retrieval failed
                return 7;
            }

            // When parseIntOrNull gives null, 0 is passed to the connection check instead, so a
            // serviceId that is not a number does not stop the method at this step.
            Integer serviceInt = NumberParser.parseIntOrNull(serviceId);
            if (!ServiceInstallLauncher.checkConnection(serviceInt != null ? serviceInt : 0, context, credentials, language)) {
                return GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
            }

            // Pending actions run on every call here, and the install check is repeated after
            // them. The basket requests therefore only go out when the service still passes that
            // check once the pending actions are done.
            PendingActionExecutor.executePendingAction(context, credentials, serviceId, language);

            if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                return 7;
            }

            // A service near expiry gets NEED_INTERNET_CONNECTION, the same code as a failed
            // connection check, so a caller's handling of that code covers both cases.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                return GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
            }

            // A new OkHttp client with the MEDIUM timeout and a new Retrofit instance are built
            // for this request. They use the shared Gson of the RetrofitManager singleton, and the
            // gateway receives the manager's weak context reference.
            RetrofitManager manager = RetrofitManager.Companion.getInstance();
            TariffGatewayInterface api = manager.createRetrofit(manager.createOkHttpClient(ApiTimeout.MEDIUM), manager.getGson())
                    .create(TariffGatewayInterface.class);
            // The basket is cleared before anything is added, so after a successful run it holds
            // only the article below. serviceId goes through Integer.parseInt here, whereas the
            // add call falls back to 0.
            Response<?> clearResponse = new HttpTariffGateway(api, manager.getContextWeakReference())
                    .clearBasket(Integer.parseInt(serviceId), language, credentials).execute();

            // Only an HTTP success whose returned data ByteOps reports as succeeded moves on to
            // adding the article. Every other outcome of the clear request falls through to the
            // clear-failure mapping after this block.
            if (clearResponse.isSuccessful()) {
                ClearBasketRESP clearBody = (ClearBasketRESP) clearResponse.body();
                if (ByteOps.isSucceeded(clearBody != null ? clearBody.getReturnedDataForApiCall() : null)) {
                    // A second gateway is built for the add request in the same way as for the
                    // clear request, again with the MEDIUM timeout.
                    RetrofitManager basketManager = RetrofitManager.Companion.getInstance();
                    TariffGatewayInterface basketApi = basketManager.createRetrofit(basketManager.createOkHttpClient(ApiTimeout.MEDIUM),
                            basketManager.getGson()).create(TariffGatewayInterface.class);
                    HttpTariffGateway basketRequests = new HttpTariffGateway(basketApi, basketManager.getContextWeakReference());
                    Integer basketServiceInt = NumberParser.parseIntOrNull(serviceId);
                    // The basket receives exactly one BasketElement built from articleCode,
                    // quantity and additionalInfo. The quantity is sent as given, with no range
                    // check in this method.
                    Response<?> addResponse = basketRequests.setBasket(
                            basketServiceInt != null ? basketServiceInt : 0,
                            language,
                            new BasketElement[]{new BasketElement(articleCode, quantity, additionalInfo)},
                            context,
                            credentials).execute();

                    // SUCCESS needs both conditions: a 2xx HTTP status and returned data that
                    // ByteOps accepts as succeeded.
                    if (addResponse.isSuccessful()) {
                        SetBasketRESP addBody = (SetBasketRESP) addResponse.body();
                        if (ByteOps.isSucceeded(addBody != null ? addBody.getReturnedDataForApiCall() : null)) {
                            return GlobalReturnEnum.SUCCESS.getCode();
                        }
                    }

                    // Reached when the add request was not a 2xx response or its returned data was
                    // not marked succeeded. Retrofit's body() is null for a non-2xx response, so
                    // that case ends in SERVER_ERROR. A 2xx body that carries an execution code is
                    // converted through ErrorMapper.toErrorCode, and a body without one also gives
                    // SERVER_ERROR.
                    SetBasketRESP addBody = (SetBasketRESP) addResponse.body();
                    if (addBody != null) {
                        ReturnedDataForApiCall returnedData = addBody.getReturnedDataForApiCall();
                        if (returnedData != null) {
                            Integer returnCode = returnedData.getExecutionCode();
                            if (returnCode != null) {
                                return ErrorMapper.toErrorCode(returnCode);
                            }
                        }
                    }
                    return GlobalReturnEnum.SERVER_ERROR.getCode();
                }
            }

            // Reached when clearing failed, either at the HTTP level or by its returned data. The
            // result is whatever ByteOps.toReturnEnum makes of that data. For a non-2xx response
            // it receives null, because body() is then null.
            ClearBasketRESP clearBody = (ClearBasketRESP) clearResponse.body();
            return ByteOps.toReturnEnum(clearBody != null ? clearBody.getReturnedDataForApiCall() : null).getCode();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return GlobalReturnEnum.NETWORK_ERROR.getCode();
        }
    }

    /**
     * Loads the tariff with the provided transaction identifier.
     *
     * This function :
     * 1. Ensures the service is installed.
     * 2. Executes pending actions when the service needs it and starts the app scope (best-effort).
     * 3. Retrieves the tariff associated with the transaction id via the remote API.
     * 4. If the HCE API returns a successful perso code (0), stores the transaction and returns
     *    the mapped {@link LoadTariffReturnedData}.
     *
     * @param trsId        Transaction identifier returned by the payment flow.
     * @param serviceId    Service identifier.
     * @param language     ISO country code to download (e.g. EN, FR, DE).
     * @param credentials  Caller credentials returned by {@code authWithSetToTicketingCore}.
     * @param context      Android application context providing services.
     * @return A {@link LoadTariffReturnedData} containing the execution code, load result and purchased tariff.
     */
    public static LoadTariffReturnedData loadTariff(String trsId, String serviceId, String language, CallerCredentials credentials, Context context) {
        // The result starts at GLOBAL_UNKNOWN_ERROR so that the outer catch can return it
        // unchanged. Most exits fill this shared object. The two install-check failures inside the
        // best-effort block instead return a fresh LoadTariffReturnedData(7).
        LoadTariffReturnedData loadTariffReturnedData = new LoadTariffReturnedData();
        loadTariffReturnedData.executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

        try {
            if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                // Code 7 is written into the shared result here. The re-check further down returns
                // a new object instead, so its other fields are left at the constructor's values.
                loadTariffReturnedData.executionCode = 7;
                return loadTariffReturnedData;
            }
            // A serviceId that parses to null is checked against service 0, as in the other entry
            // points.
            Integer serviceInt = NumberParser.parseIntOrNull(serviceId);
            if (!ServiceInstallLauncher.checkConnection(serviceInt != null ? serviceInt : 0, context, credentials, language)) {
                loadTariffReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
                return loadTariffReturnedData;
            }
            // Best-effort block. When the service is near expiry, it runs pending actions and
            // repeats the install check, returning a fresh result with code 7 if that check fails.
            // It then starts AppScope. An exception anywhere in this block is reported through
            // toTreat, and the method carries on.
            try {
                if (TicketServiceUtils.isNearExpiry(serviceId)) {
                    PendingActionExecutor.executePendingAction(context, credentials, serviceId, language);
                    if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                        return new LoadTariffReturnedData(7);
                    }
                }

                AppScope.start(context);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            // Near expiry is checked again after the pending actions above, so only a service
            // still near expiry gets NEED_INTERNET_CONNECTION. That path sets no tariffLoadResult
            // and goes straight to the final return.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                loadTariffReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
            } else {
                try {
                    // Pending actions run again here. For a service that was near expiry before
                    // the first run and no longer is after it, they therefore execute twice.
                    // Failures are only reported, so the load request still goes out.
                    PendingActionExecutor.executePendingAction(context, credentials, serviceId, language);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                Response<?> loadResponse;
                // Any exception while building or executing the request is reported as
                // ERROR_LOADING with NEED_INTERNET_CONNECTION. The method returns at once, before
                // any transaction state is written, so a network failure leaves the stored
                // transaction untouched.
                try {
                    RetrofitManager manager = RetrofitManager.Companion.getInstance();
                    TariffGatewayInterface api = manager.createRetrofit(manager.createOkHttpClient(ApiTimeout.MEDIUM), manager.getGson())
                            .create(TariffGatewayInterface.class);
                    HttpTariffGateway tariffRequests = new HttpTariffGateway(api, manager.getContextWeakReference());
                    Integer requestServiceInt = NumberParser.parseIntOrNull(serviceId);
                    loadResponse = tariffRequests.loadTariff(requestServiceInt != null ? requestServiceInt : 0, language, trsId,
                            credentials, context).execute();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    loadTariffReturnedData.tariffLoadResult = TariffLoadResultEnum.ERROR_LOADING.getState();
                    loadTariffReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
                    return loadTariffReturnedData;
                }

                // The HTTP status is not checked directly. Because Retrofit's body() is null for
                // non-2xx responses, the secure-element step is reached only by a 2xx response
                // whose returned data has an execution code equal to SUCCESS. Every other case
                // falls to the failure record after this block.
                LoadTariffRESP responseBody = (LoadTariffRESP) loadResponse.body();
                if (responseBody != null) {
                    ReturnedDataForApiCall returnedData = responseBody.getReturnedDataForApiCall();
                    if (returnedData != null) {
                        Integer returnCode = returnedData.getExecutionCode();
                        int successCode = GlobalReturnEnum.SUCCESS.getCode();
                        if (returnCode != null && returnCode.intValue() == successCode) {
                            // ensureInstance is called before SecureElementService.client is read.
                            // If client is still null, persoResult stays null and the flow takes
                            // the failure path, where SERVER_ERROR's code becomes the result.
                            SecureElementService.Companion.ensureInstance();
                            // The application id comes from the stored service's getAid(). A
                            // missing service or a missing id becomes an empty string, which is
                            // still passed to hceApi.loadTariff.
                            Service2 service = TicketingCore.Companion.getInstance().getService(serviceId);
                            String persoMessage = "";
                            String applicationId;
                            if (service == null || (applicationId = service.getAid()) == null) {
                                applicationId = "";
                            }
                            HceApi hceApi = SecureElementService.client;
                            PersoResult persoResult;
                            if (hceApi != null) {
                                persoResult = hceApi.loadTariff(applicationId);
                            } else {
                                persoResult = null;
                            }
                            // A perso code of 0 is a successful operation
                            if (persoResult != null && persoResult.status == 0) {
                                // On success the transaction for trsId is loaded, or created when
                                // the store has none. It is given trsId, serviceId and state 2 and
                                // saved. The event is logged after that, and the purchased tariff
                                // is mapped from this same record.
                                PurchaseHistory purchaseRecord = TicketingCore.Companion.getInstance().getTransaction(trsId);
                                if (purchaseRecord == null) {
                                    purchaseRecord = new PurchaseHistory();
                                }
                                purchaseRecord.setTransactionId(trsId);
                                purchaseRecord.setServiceId(serviceId);
                                purchaseRecord.setState(2);
                                TicketingCore.Companion.getInstance().saveTransaction(purchaseRecord);
                                // The log call needs an int service id, so an unparsable serviceId
                                // is logged as 0.
                                Integer logServiceInt = NumberParser.parseIntOrNull(serviceId);
                                int logServiceId = logServiceInt != null ? logServiceInt : 0;
                                TariffEventLogger.logEvent(0, logServiceId, language, "TARIFF_LOAD", trsId, DUMP_TYPE.RELOAD, context, credentials, 2);
                                // The execution code and SUCCESS_LOADING are set only after the
                                // save and the log call. An exception in either one therefore
                                // returns GLOBAL_UNKNOWN_ERROR through the outer catch, even
                                // though the record was already saved with state 2.
                                loadTariffReturnedData.purchasedTariff = Errors.toPurchasedTariff(purchaseRecord);
                                loadTariffReturnedData.executionCode = GlobalReturnEnum.SUCCESS.getCode();
                                loadTariffReturnedData.tariffLoadResult = TariffLoadResultEnum.SUCCESS_LOADING.getState();
                                return loadTariffReturnedData;
                            }

                            // This failure happens after a successful server answer. The
                            // transaction is stored with state 11, so a later
                            // getTransaction(trsId) sees the failed state rather than the one it
                            // had before.
                            PurchaseHistory failedRecord = TicketingCore.Companion.getInstance().getTransaction(trsId);
                            if (failedRecord == null) {
                                failedRecord = new PurchaseHistory();
                            }
                            failedRecord.setTransactionId(trsId);
                            failedRecord.setServiceId(serviceId);
                            failedRecord.setState(11);
                            TicketingCore.Companion.getInstance().saveTransaction(failedRecord);
                            // The caller's code is the perso status when a result exists. For
                            // example, a status of 5 is returned as executionCode 5. When no
                            // HceApi client was available, SERVER_ERROR's code is returned
                            // instead.
                            int errorCode = persoResult != null ? persoResult.status : GlobalReturnEnum.SERVER_ERROR.getCode();
                            GlobalReturnEnum unknownError = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR;
                            // The shared GLOBAL_UNKNOWN_ERROR enum constant is left as it is; the
                            // error code is carried in the logged details.
                            if (persoResult != null) {
                                String message = persoResult.message;
                                if (message != null) {
                                    persoMessage = message;
                                }
                            }
                            // The details string combines the GLOBAL_UNKNOWN_ERROR constant, the
                            // number 719, a fixed label and the text "Error code <code>:
                            // <message>". The message part is left empty when the perso result has
                            // no message.
                            String errorDetails = CursorUtil.formatError(unknownError, 719, "Sse loadtariff failed",
                                    "Error code " + errorCode + ": " + persoMessage);
                            Integer logServiceInt = NumberParser.parseIntOrNull(serviceId);
                            int logServiceId = logServiceInt != null ? logServiceInt : 0;
                            TariffEventLogger.logError(1, errorDetails, logServiceId, language, "TARIFF_LOAD", trsId, DUMP_TYPE.RELOAD, context, credentials);
                            loadTariffReturnedData.tariffLoadResult = TariffLoadResultEnum.ERROR_LOADING.getState();
                            // The caller receives the perso or server code.
                            loadTariffReturnedData.executionCode = errorCode;
                            return loadTariffReturnedData;
                        }
                    }
                }

                // Reached when there is no body, no returned data or no execution code, or when
                // the code is not SUCCESS. As in the perso failure path, the transaction for trsId
                // is loaded or created and saved with state 11.
                PurchaseHistory purchaseRecord = TicketingCore.Companion.getInstance().getTransaction(trsId);
                if (purchaseRecord == null) {
                    purchaseRecord = new PurchaseHistory();
                }
                purchaseRecord.setTransactionId(trsId);
                purchaseRecord.setServiceId(serviceId);
                purchaseRecord.setState(11);
                TicketingCore.Companion.getInstance().saveTransaction(purchaseRecord);
                ReturnedDataForApiCall returnedData;
                Integer returnCode;
                int errorCode;
                // The server's execution code only goes into the log details. For example, a body
                // with execution code 42 logs "Incorrect body or execution code returned from
                // server: 42", while the caller still receives SERVER_ERROR's code. A missing code
                // logs SERVER_ERROR's code instead.
                if (responseBody != null && (returnedData = responseBody.getReturnedDataForApiCall()) != null
                        && (returnCode = returnedData.getExecutionCode()) != null) {
                    errorCode = returnCode;
                } else {
                    errorCode = GlobalReturnEnum.SERVER_ERROR.getCode();
                }
                // The shared GLOBAL_UNKNOWN_ERROR constant is left as it is; the code goes into
                // the logged details.
                GlobalReturnEnum unknownError = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR;
                // The number 650 in the details sets this server failure apart from the
                // secure-element failure above, which logs 719.
                String errorDetails = CursorUtil.formatError(unknownError, 650, "Api call to loadTariff",
                        "Incorrect body or execution code returned from server: " + errorCode);
                Integer logServiceInt = NumberParser.parseIntOrNull(serviceId);
                int logServiceId = logServiceInt != null ? logServiceInt : 0;
                TariffEventLogger.logError(1, errorDetails, logServiceId, language, "TARIFF_LOAD", trsId, DUMP_TYPE.RELOAD, context, credentials);
                loadTariffReturnedData.tariffLoadResult = TariffLoadResultEnum.ERROR_LOADING.getState();
                loadTariffReturnedData.executionCode = GlobalReturnEnum.SERVER_ERROR.getCode();
            }
            // Reached after the near-expiry branch or the server-failure branch above. Both leave
            // their codes in the shared result object.
            return loadTariffReturnedData;
        } catch (Exception e) {
            // An exception outside the guarded blocks, for example while saving a transaction or
            // logging, returns the result as it stood at that moment. That may still be
            // GLOBAL_UNKNOWN_ERROR.
            ExceptionExtensionKt.toTreat(e);
            return loadTariffReturnedData;
        }
    }


    /**
     * Retrieves the list of available tariffs for a service.
     *
     * This function ensures the service is installed, checks network availability,
     * executes any pending offline actions, fetches the tariff list from remote,
     * stores each tariff into the local repository and returns the mapped Tariff array.
     *
     * @param context     Android application context used for resources and services.
     * @param credentials Caller credentials returned by {@code authWithSetToTicketingCore}.
     * @param serviceId   Identifier of the service.
     * @param language  ISO country code to download (e.g. EN, FR, DE).
     * @return A {@link TariffListReturnedData} containing the execution code and tariff list.
     */
    public static TariffListReturnedData getTariffList(Context context, CallerCredentials credentials, String serviceId, String language) {
        // The result starts at GLOBAL_UNKNOWN_ERROR, which is also what the outer catch returns.
        // This happens, for example, when AppScope.start throws or when Integer.parseInt rejects
        // serviceId.
        TariffListReturnedData listReturnedData = new TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {
            if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                listReturnedData.executionCode = 7;
                return listReturnedData;
            }

            Integer serviceInt = NumberParser.parseIntOrNull(serviceId);
            if (!ServiceInstallLauncher.checkConnection(serviceInt != null ? serviceInt : 0, context, credentials, language)) {
                listReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
                return listReturnedData;
            }

            // Like addToBasket, and unlike loadTariff and updateStatusOrder, this method runs
            // pending actions on every call. A second install check follows and returns a fresh
            // result with code 7 on failure.
            PendingActionExecutor.executePendingAction(context, credentials, serviceId, language);

            if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                return new TariffListReturnedData(7);
            }

            // AppScope.start is not guarded here. An exception from it goes to the outer catch and
            // the method returns GLOBAL_UNKNOWN_ERROR, whereas loadTariff carries on past such an
            // exception.
            AppScope.start(context);

            // Near expiry is checked after the pending actions and AppScope start, so only a
            // service still near expiry at this point gets NEED_INTERNET_CONNECTION.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                listReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
                return listReturnedData;
            }

            RetrofitManager manager = RetrofitManager.Companion.getInstance();
            TariffGatewayInterface api = manager.createRetrofit(manager.createOkHttpClient(ApiTimeout.MEDIUM), manager.getGson())
                    .create(TariffGatewayInterface.class);
            HttpTariffGateway tariffRequests = new HttpTariffGateway(api, manager.getContextWeakReference());
            // Integer.parseInt throws on a non-numeric serviceId, and that ends in the catch. The
            // request also sends the customer id read from UserDataStore and the short service key
            // that TicketDumps loads for this service.
            int serviceIdValue = Integer.parseInt(serviceId);
            String customerId = new UserDataStore(context).getCustomerId();
            Response<?> listResponse = tariffRequests.getTariffList(
                    serviceIdValue,
                    language,
                    credentials,
                    customerId,
                    TicketDumps.DumpFetcher.loadShortServiceKey(serviceId),
                    context).execute();

            // Success is judged on getReturnedData(), the accessor of this response type, and
            // requires a 2xx status as well.
            if (listResponse.isSuccessful()) {
                TariffListRESP body = (TariffListRESP) listResponse.body();
                if (ByteOps.isSucceeded(body != null ? body.getReturnedData() : null)) {
                    // The cache is cleared only after a succeeded response, so a failed request
                    // keeps the tariffs cached before. After a success, the cache holds only what
                    // the loop below manages to store, and a null or empty list leaves it empty.
                    TicketingCore.Companion.getInstance().clearTariffs();
                    TariffListRESP apiResponse = (TariffListRESP) listResponse.body();
                    if (apiResponse != null) {
                        TariffInfo[] tariffList = apiResponse.getTariffList();
                        if (tariffList != null) {
                            // Each tariff is stored on its own. An exception from one update is
                            // reported and the loop moves on, and a null tariffRepository skips
                            // storage altogether. The returned array below is built from the
                            // response, not from the repository, so it still lists every tariff in
                            // the response.
                            for (TariffInfo tariffInfo : tariffList) {
                                TicketingCore core = TicketingCore.Companion.getInstance();
                                try {
                                    TariffUpdater tariffDao = core.tariffRepository;
                                    if (tariffDao != null) {
                                        tariffDao.updateTariff(tariffInfo, serviceId);
                                    }
                                } catch (Exception e) {
                                    ExceptionExtensionKt.toTreat(e);
                                }
                            }
                        }
                    }

                    TariffListRESP mappedResponse = (TariffListRESP) listResponse.body();
                    Tariff[] mappedTariffs;
                    if (mappedResponse != null) {
                        TariffInfo[] apiTariffs = mappedResponse.getTariffList();
                        if (apiTariffs != null) {
                            // The returned array keeps the server's order, with one converted
                            // Tariff per TariffInfo. For example, three entries give a
                            // three-element array, even if one of them failed to store above.
                            List<Tariff> converted = new ArrayList<Tariff>(apiTariffs.length);
                            for (TariffInfo t : apiTariffs) {
                                converted.add(TariffConverter.convert(t));
                            }
                            mappedTariffs = converted.toArray(new Tariff[0]);
                        } else {
                            // A succeeded response without a tariff list still returns SUCCESS,
                            // with an empty array rather than null.
                            mappedTariffs = new Tariff[0];
                        }
                    } else {
                        mappedTariffs = new Tariff[0];
                    }
                    listReturnedData.tariffList = mappedTariffs;
                    listReturnedData.executionCode = GlobalReturnEnum.SUCCESS.getCode();
                    return listReturnedData;
                }
            }

            // A non-2xx response gives a null body, so ByteOps.toReturnEnum receives null. A 2xx
            // body that was not marked succeeded passes its own returned data.
            TariffListRESP body = (TariffListRESP) listResponse.body();
            listReturnedData.executionCode = ByteOps.toReturnEnum(body != null ? body.getReturnedData() : null).getCode();
            return listReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return listReturnedData;
        }
    }

    /**
     * Updates the status of an order in the backend and stores the resulting information locally.
     *
     * Behavior overview:
     * 1. Ensures the service is installed.
     * 2. Ensures connectivity and executes pending actions when the service needs it.
     * 3. Calls updateOrderStatus API with provided parameters, either for a new order (empty transaction id,
     *    status 300 and sub-status 1) or for an existing transaction.
     * 4. On success, constructs or updates a PurchaseHistory entity with returned data and persists it.
     * 5. Returns a mapped OrderInformation object or sets execution code on failure.
     *
     * @param context          Android application context.
     * @param paymentMethod    Payment method identifier.
     * @param orderStatus      Main order status code.
     * @param orderSubStatus   Sub-status code.
     * @param paymentInfos     Array of payment info elements.
     * @param transactionId    Transaction identifier.
     * @param authorizationId  Payment gateway authorization id.
     * @param couponCode       Applied coupon code.
     * @param bankTransferInfo Bank transfer info.
     * @param serviceId        Service identifier.
     * @param language         ISO country code to download (e.g. EN, FR, DE).
     * @param credentials      Caller credentials returned by {@code authWithSetToTicketingCore}.
     * @return An {@link UpdateStatusOrderReturnedData} instance containing the execution code and optional order data.
     */
    public static UpdateStatusOrderReturnedData updateStatusOrder(Context context, int paymentMethod, int orderStatus, int orderSubStatus,
                                                                  InfoElement[] paymentInfos, String transactionId, String authorizationId,
                                                                  String couponCode, String bankTransferInfo, String serviceId,
                                                                  String language, CallerCredentials credentials) {
        // Unlike the other entry points, this result starts from the no-argument constructor. On
        // the catch path, and on the fall-through path at the end, its execution code is whatever
        // that constructor sets.
        UpdateStatusOrderReturnedData returnData = new UpdateStatusOrderReturnedData();

        try {
            if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                // Code 7 is set on the shared result here. The re-check after the pending actions
                // returns a new UpdateStatusOrderReturnedData(7) instead.
                returnData.setExecutionCode(7);
                return returnData;
            }

            Integer serviceInt = NumberParser.parseIntOrNull(serviceId);
            if (!ServiceInstallLauncher.checkConnection(serviceInt != null ? serviceInt : 0, context, credentials, language)) {
                returnData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return returnData;
            }

            // Pending actions run only when the service is near expiry. The install check then
            // repeats and returns a fresh result with code 7 on failure.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                PendingActionExecutor.executePendingAction(context, credentials, serviceId, language);

                if (!ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                    return new UpdateStatusOrderReturnedData(7);
                }
            }

            // A service still near expiry after the pending actions gets NEED_INTERNET_CONNECTION
            // before any order request is sent.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                returnData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return returnData;
            }
            // Three cases follow. An empty transactionId with status 300 and sub-status 1 creates
            // the order. Any non-empty transactionId updates an existing one. An empty
            // transactionId with any other status pair sends nothing and returns returnData
            // unchanged. A null transactionId makes length() throw, which ends in the catch.
            if (transactionId.length() == 0 && orderStatus == 300 && orderSubStatus == 1) {
                RetrofitManager manager = RetrofitManager.Companion.getInstance();
                // Both order requests build their client with a different ApiTimeout constant from
                // the MEDIUM one used by the other entry points.
                TariffGatewayInterface api = manager.createRetrofit(manager.createOkHttpClient(ApiTimeout.OGONE_TIMEOUT), manager.getGson())
                        .create(TariffGatewayInterface.class);
                HttpTariffGateway tariffRequests = new HttpTariffGateway(api, manager.getContextWeakReference());
                Integer requestServiceInt = NumberParser.parseIntOrNull(serviceId);
                // Arguments follow the gateway's order: status, payment method, transaction id,
                // authorization id, coupon, payment infos, sub-status, bank transfer info. Several
                // neighbours share a type, so a swap would still compile. Keep this order when
                // editing.
                Response<?> orderResponse = tariffRequests.updateStatusOrder(
                        requestServiceInt != null ? requestServiceInt : 0,
                        language,
                        orderStatus,
                        paymentMethod,
                        transactionId,
                        authorizationId,
                        couponCode,
                        paymentInfos,
                        orderSubStatus,
                        bankTransferInfo,
                        credentials).execute();
                if (orderResponse.isSuccessful()) {
                    UpdateStatusOrderRESP resp = (UpdateStatusOrderRESP) orderResponse.body();
                    if (ByteOps.isSucceeded(resp != null ? resp.getReturnedDataForApiCall() : null)) {
                        // A new PurchaseHistory is built, and its transaction id comes from the
                        // response because the caller passed none. An absent id is stored as an
                        // empty string. The basket-derived fields below come from the first tariff
                        // of the basket and that tariff's first article. Each is set only when
                        // that element and its value exist; otherwise PurchaseHistory's default
                        // stays.
                        PurchaseHistory purchaseHistory = new PurchaseHistory();
                        String newTransactionId;
                        if (resp == null || (newTransactionId = resp.getTransactionId()) == null) {
                            newTransactionId = "";
                        }
                        purchaseHistory.setTransactionId(newTransactionId);
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null && tariff.getTariffId() != null) {
                                        purchaseHistory.setTariffId(tariff.getTariffId());
                                    }
                                }
                            }
                        }
                        purchaseHistory.setServiceId(serviceId);
                        // A null login from the credentials is stored as an empty string. Null
                        // credentials make this call throw, which ends in the catch.
                        String login = credentials.getLogin();
                        purchaseHistory.setAppLogin(login == null ? "" : login);
                        purchaseHistory.setPaymentMethod(String.valueOf(paymentMethod));
                        // New orders are stored with state 1. The update branch below uses state
                        // 10, both for status 302 and for failed updates.
                        purchaseHistory.setState(1);
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null && tariff.getName() != null) {
                                        purchaseHistory.setName(tariff.getName());
                                    }
                                }
                            }
                        }
                        // The service name is the stored service's short description, or an empty
                        // string when the service or its description is missing.
                        Service2 service = TicketingCore.Companion.getInstance().getService(serviceId);
                        String serviceName;
                        if (service == null || (serviceName = service.getShortDescription()) == null) {
                            serviceName = "";
                        }
                        purchaseHistory.setServiceName(serviceName);
                        purchaseHistory.clearServiceProvider();
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null) {
                                                String string = article1.getArticleCode();
                                                purchaseHistory.setArticleCode((string != null) ? string : "");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null) {
                                                purchaseHistory.setPrice(article1.getPrice());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null) {
                                                // The VAT amount is logged twice: once as read from
                                                // the article and once as read back from the record.
                                                // Comparing the two shows whether setVatAmount keeps
                                                // the value unchanged.
                                                double vatValue = article1.getVatAmount();
                                                AppUtils.logMessage("VAT AMOUNT GET " + vatValue);
                                                purchaseHistory.setVatAmount(vatValue);
                                                AppUtils.logMessage("VAT AMOUNT STORED " + purchaseHistory.getVatAmount());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null) {
                                                purchaseHistory.setVatPercentage(article1.getVatPercentage());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null && article1.getCurrency() != null) {
                                                purchaseHistory.setCurrency(article1.getCurrency());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Integer tariffType = null;
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        tariffType = tariff.getType();
                                    }
                                }
                            }
                        }
                        // A missing basket, first tariff or type falls back to
                        // TariffTypeEnum.UNKNOWN_TYPE, so the type is always set on new records.
                        purchaseHistory.setType(tariffType != null ? tariffType.intValue() : TariffTypeEnum.UNKNOWN_TYPE.getType());
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null && article1.getStartValidityDate() != null) {
                                                purchaseHistory.setStartValidityDate(article1.getStartValidityDate());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null && article1.getEndValidityDate() != null) {
                                                purchaseHistory.setEndValidityDate(article1.getEndValidityDate());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null) {
                                        List<Article> tempArticleList = tariff.getArticles();
                                        if (tempArticleList != null) {
                                            Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                            if (article1 != null) {
                                                Discount discount = article1.getDiscount();
                                                if (discount != null) {
                                                    purchaseHistory.setDiscountedPrice(discount.discountedPrice);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The purchase date is the device's local time, in ISO 8601 as its reader parses it.
                        String purchaseDate = new DateTime().toString();
                        purchaseHistory.setPurchaseDate(purchaseDate);
                        purchaseHistory.setCouponCode(couponCode);
                        // The payment method is set again with the same value as above. The
                        // authorization number stored is the caller's authorizationId, not the one
                        // in the response.
                        purchaseHistory.setPaymentMethod(String.valueOf(paymentMethod));
                        purchaseHistory.setAuthorizationNumber(authorizationId);
                        // The certificate flag is stored as an int: 1 when the first tariff's
                        // getCertificate() is true, and 0 otherwise, including when there is no
                        // basket or tariff.
                        int certificate = 0;
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (tariff != null && tariff.getCertificate()) {
                                        certificate = 1;
                                    }
                                }
                            }
                        }
                        purchaseHistory.setCertificate(certificate);

                        // The record is saved before the result is built. The local transaction
                        // therefore exists even if a later step throws, in which case the catch
                        // returns returnData without SUCCESS.
                        TicketingCore.Companion.getInstance().saveTransaction(purchaseHistory);

                        Tariff tariff2 = null;
                        if (resp != null) {
                            BasketInformation basketInformation = resp.getBasketInformation();
                            if (basketInformation != null) {
                                TariffInfo[] tempList = basketInformation.getTariffs();
                                if (tempList != null) {
                                    TariffInfo firstTariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                    if (firstTariff != null) {
                                        tariff2 = TariffConverter.convert(firstTariff);
                                    }
                                }
                            }
                        }
                        if (tariff2 == null) {
                            tariff2 = new Tariff();
                        }
                        // The order information takes the response's transaction id, PSP
                        // information, authorization number and PSP order status. Absent strings
                        // become empty and an absent status becomes 0.
                        String orderTransactionId;
                        if (resp == null || (orderTransactionId = resp.getTransactionId()) == null) {
                            orderTransactionId = "";
                        }
                        String pspInformation;
                        if (resp == null || (pspInformation = resp.getPspInformation()) == null) {
                            pspInformation = "";
                        }
                        Integer pspOrderStatus;
                        int pspStatus;
                        if (resp != null && (pspOrderStatus = resp.getPspOrderStatus()) != null) {
                            pspStatus = pspOrderStatus;
                        } else {
                            pspStatus = 0;
                        }
                        String authorizationNumber;
                        if (resp == null || (authorizationNumber = resp.getAuthorizationNumber()) == null) {
                            authorizationNumber = "";
                        }
                        OrderInformation2 orderData = new OrderInformation2(orderTransactionId, pspInformation, authorizationNumber, pspStatus);
                        returnData.setOrderInformation(orderData);
                        returnData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                        return returnData;
                    }
                }
                // The create path stores nothing locally when it fails. A 2xx body with an
                // execution code is mapped through ErrorMapper.toErrorCode. Anything else,
                // including a non-2xx response whose body() is null, gives SERVER_ERROR.
                UpdateStatusOrderRESP errorResp = (UpdateStatusOrderRESP) orderResponse.body();
                ReturnedDataForApiCall returnedData;
                Integer returnCode;
                int executionCode;
                if (errorResp != null && (returnedData = errorResp.getReturnedDataForApiCall()) != null
                        && (returnCode = returnedData.getExecutionCode()) != null) {
                    executionCode = ErrorMapper.toErrorCode(returnCode);
                } else {
                    executionCode = GlobalReturnEnum.SERVER_ERROR.getCode();
                }
                returnData.setExecutionCode(executionCode);
                return returnData;
            }
            // Updates an existing order by sending the caller's transactionId with the same
            // argument list as the create request.
            if (transactionId.length() > 0) {
                RetrofitManager manager = RetrofitManager.Companion.getInstance();
                TariffGatewayInterface api = manager.createRetrofit(manager.createOkHttpClient(ApiTimeout.OGONE_TIMEOUT), manager.getGson())
                        .create(TariffGatewayInterface.class);
                HttpTariffGateway tariffRequests = new HttpTariffGateway(api, manager.getContextWeakReference());
                Integer requestServiceInt = NumberParser.parseIntOrNull(serviceId);
                Response<?> orderResponse = tariffRequests.updateStatusOrder(
                        requestServiceInt != null ? requestServiceInt : 0,
                        language,
                        orderStatus,
                        paymentMethod,
                        transactionId,
                        authorizationId,
                        couponCode,
                        paymentInfos,
                        orderSubStatus,
                        bankTransferInfo,
                        credentials).execute();
                if (orderResponse.isSuccessful()) {
                    UpdateStatusOrderRESP resp = (UpdateStatusOrderRESP) orderResponse.body();
                    if (ByteOps.isSucceeded(resp != null ? resp.getReturnedDataForApiCall() : null)) {
                        // Only the authorization number of the stored transaction changes here,
                        // plus its state when the status is 302. If no record exists, a new one is
                        // saved that carries just these fields, because no transaction id is set
                        // on it in this branch.
                        PurchaseHistory purchaseHistory = TicketingCore.Companion.getInstance().getTransaction(transactionId);
                        if (purchaseHistory == null) {
                            purchaseHistory = new PurchaseHistory();
                        }
                        String authorizationNumber;
                        // Here the authorization number comes from the response, unlike the create
                        // and failure paths, which store the caller's authorizationId.
                        if (resp == null || (authorizationNumber = resp.getAuthorizationNumber()) == null) {
                            authorizationNumber = "";
                        }
                        purchaseHistory.setAuthorizationNumber(authorizationNumber);
                        if (orderStatus == 302) {
                            purchaseHistory.setState(10);
                        }
                        TicketingCore.Companion.getInstance().saveTransaction(purchaseHistory);

                        // For status 302 the caller gets SUCCESS with null order information.
                        // Other statuses get order information built the same way as in the create
                        // branch.
                        if (orderStatus == 302) {
                            returnData.setOrderInformation(null);
                        } else {
                            Tariff tariff2 = null;
                            if (resp != null) {
                                BasketInformation basketInformation = resp.getBasketInformation();
                                if (basketInformation != null) {
                                    TariffInfo[] tempList = basketInformation.getTariffs();
                                    if (tempList != null) {
                                        TariffInfo firstTariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                                        if (firstTariff != null) {
                                            tariff2 = TariffConverter.convert(firstTariff);
                                        }
                                    }
                                }
                            }
                            if (tariff2 == null) {
                                tariff2 = new Tariff();
                            }
                            String orderTransactionId;
                            if (resp == null || (orderTransactionId = resp.getTransactionId()) == null) {
                                orderTransactionId = "";
                            }
                            String pspInformation;
                            if (resp == null || (pspInformation = resp.getPspInformation()) == null) {
                                pspInformation = "";
                            }
                            Integer pspOrderStatus;
                            int pspStatus;
                            if (resp != null && (pspOrderStatus = resp.getPspOrderStatus()) != null) {
                                pspStatus = pspOrderStatus;
                            } else {
                                pspStatus = 0;
                            }
                            String orderAuthorizationNumber;
                            if (resp == null || (orderAuthorizationNumber = resp.getAuthorizationNumber()) == null) {
                                orderAuthorizationNumber = "";
                            }
                            OrderInformation2 orderData = new OrderInformation2(orderTransactionId, pspInformation, orderAuthorizationNumber, pspStatus);
                            returnData.setOrderInformation(orderData);
                        }
                        returnData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                        return returnData;
                    }
                }
                // On failure a fresh record is built instead of loading the stored one. It gets
                // the caller's transactionId, state 10 and the first tariff's fields, and is then
                // saved under that id. Basket data can only come from a 2xx body whose returned
                // data was not marked succeeded, because body() is null for non-2xx responses.
                // Otherwise only the caller's values and the service fields are filled.
                PurchaseHistory purchaseRecord = new PurchaseHistory();
                purchaseRecord.setTransactionId(transactionId);
                UpdateStatusOrderRESP errorResp = (UpdateStatusOrderRESP) orderResponse.body();
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null && tariff.getTariffId() != null) {
                                purchaseRecord.setTariffId(tariff.getTariffId());
                            }
                        }
                    }
                }
                purchaseRecord.setServiceId(serviceId);
                String login = credentials.getLogin();
                purchaseRecord.setAppLogin(login == null ? "" : login);
                purchaseRecord.setPaymentMethod(String.valueOf(paymentMethod));
                purchaseRecord.setState(10);
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null && tariff.getName() != null) {
                                purchaseRecord.setName(tariff.getName());
                            }
                        }
                    }
                }
                // As in the create branch, the service name falls back to an empty string when the
                // stored service or its description is missing.
                Service2 service = TicketingCore.Companion.getInstance().getService(serviceId);
                String serviceName;
                if (service == null || (serviceName = service.getShortDescription()) == null) {
                    serviceName = "";
                }
                purchaseRecord.setServiceName(serviceName);
                purchaseRecord.clearServiceProvider();
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null) {
                                        String string = article1.getArticleCode();
                                        purchaseRecord.setArticleCode((string != null) ? string : "");
                                    }
                                }
                            }
                        }
                    }
                }
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null) {
                                        purchaseRecord.setPrice(article1.getPrice());
                                    }
                                }
                            }
                        }
                    }
                }
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null) {
                                        purchaseRecord.setVatAmount(article1.getVatAmount());
                                    }
                                }
                            }
                        }
                    }
                }
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null) {
                                        purchaseRecord.setVatPercentage(article1.getVatPercentage());
                                    }
                                }
                            }
                        }
                    }
                }
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null && article1.getCurrency() != null) {
                                        purchaseRecord.setCurrency(article1.getCurrency());
                                    }
                                }
                            }
                        }
                    }
                }
                Integer tariffType = null;
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                tariffType = tariff.getType();
                            }
                        }
                    }
                }
                // A failure record without a first tariff or type is stored with
                // TariffTypeEnum.UNKNOWN_TYPE.
                purchaseRecord.setType(tariffType != null ? tariffType.intValue() : TariffTypeEnum.UNKNOWN_TYPE.getType());
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null && article1.getStartValidityDate() != null) {
                                        purchaseRecord.setStartValidityDate(article1.getStartValidityDate());
                                    }
                                }
                            }
                        }
                    }
                }
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null && article1.getEndValidityDate() != null) {
                                        purchaseRecord.setEndValidityDate(article1.getEndValidityDate());
                                    }
                                }
                            }
                        }
                    }
                }
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null) {
                                List<Article> tempArticleList = tariff.getArticles();
                                if (tempArticleList != null) {
                                    Article article1 = (Article) CollectionsKt.firstOrNull(tempArticleList);
                                    if (article1 != null) {
                                        Discount discount = article1.getDiscount();
                                        if (discount != null) {
                                            purchaseRecord.setDiscountedPrice(discount.discountedPrice);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in the create branch, the purchase date is the device's current time and the
                // authorization number stored is the caller's authorizationId.
                purchaseRecord.setPurchaseDate((new DateTime()).toString());
                purchaseRecord.setCouponCode(couponCode);
                purchaseRecord.setPaymentMethod(String.valueOf(paymentMethod));
                purchaseRecord.setAuthorizationNumber(authorizationId);
                // The certificate flag follows the same rule as in the create branch: 1 when the
                // first tariff's getCertificate() is true, otherwise 0.
                int certificate = 0;
                if (errorResp != null) {
                    BasketInformation basketInformation = errorResp.getBasketInformation();
                    if (basketInformation != null) {
                        TariffInfo[] tempList = basketInformation.getTariffs();
                        if (tempList != null) {
                            TariffInfo tariff = (TariffInfo) ArrayUtils2.firstOrNull(tempList);
                            if (tariff != null && tariff.getCertificate()) {
                                certificate = 1;
                            }
                        }
                    }
                }
                purchaseRecord.setCertificate(certificate);

                // The failed update is saved before returning. The caller gets
                // GLOBAL_UNKNOWN_ERROR whatever execution code the server returned, whereas the
                // create branch maps that code.
                TicketingCore.Companion.getInstance().saveTransaction(purchaseRecord);
                returnData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            }
            // Reached by the update-failure path and by the empty-transactionId case that matched
            // no request. The latter returns the constructor's execution code.
            return returnData;
        } catch (Exception e) {
            // Exceptions end here with returnData as it stood. A record already saved in one of
            // the branches above stays saved.
            ExceptionExtensionKt.toTreat(e);
            return returnData;
        }
    }
}
