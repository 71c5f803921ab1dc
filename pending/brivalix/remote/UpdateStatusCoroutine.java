/*
 * Sends an order status update through a request object looked up in the cache for the service's
 * context and web API. It runs the request synchronously and returns every outcome wrapped as a
 * value. The nine request values are stored as final fields, and create and i copy them into a new
 * instance whose invokeSuspend does all the work in one pass. On any HTTP success it first tells
 * the gateway configuration about an NFC card payment, then uses the body's execution code to
 * return either the order information or an error. An HTTP failure, a broken request chain, a
 * timeout, an I/O error or any other exception each end as a failure.
 */
package brivalix.remote;

import kotlin.Unit;
import Rd.o_2;

import Yd.j_2;

import Wd.d_2;

import Xd.a_2;

import bytes.ByteArrayHolder;

import webapi.ContextWebApi;

import app.ticketing.order.InfoElement2;
import app.ticketing.order.OrderInformation2;
import app.ticketing.order.UpdateStatusOrderResult;
import app.sales.api.SalesMediaRequests;
import order.update.UpdateStatusOrderResponse;

import errors.ErrorDetail;
import errors.ErrorResponse;

import logging.Logger;

import nfc.NfcAdapterManager;

import config.GatewayConfig;

import cache.CacheManager;

import returneddata.ReturnedData;

import B0.g_2;

import android.content.Context;

import kotlin.ResultKt;
import com.google.gson.Gson;

import eu.zensarel.rceandroidlibrary.shared.entities.error.GenericRceException;
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import ge.n_2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Posts an order status update and, on HTTP success, reports the NFC card payment before returning
 * the order information or an error.
 */
public final class UpdateStatusCoroutine extends j_2 implements n_2 {

    /**
     * Gives the context used to find the cache and the web API passed to both the lookup and the
     * request.
     */
    public final WebApiService service;
    /**
     * These values are forwarded unchanged to postTransaction, and none of them is checked for
     * null here.
     */
    public final int status;
    public final int version;
    public final int count;
    public final InfoElement2[] items;
    public final String token;
    public final String name;
    public final String data;
    public final String extra;

    /**
     * The items array is stored by reference, so changes the caller makes to it after construction
     * reach the request.
     */
    public UpdateStatusCoroutine(WebApiService webApiService,
                                 int status,
                                 int version,
                                 int count,
                                 InfoElement2[] items,
                                 String token,
                                 String name,
                                 String data,
                                 String extra,
                                 d_2 continuation) {
        super(2, continuation);

        this.service = webApiService;
        this.status = status;
        this.version = version;
        this.count = count;
        this.items = items;
        this.token = token;
        this.name = name;
        this.data = data;
        this.extra = extra;
    }

    /**
     * The value argument is ignored; only the continuation differs from this instance's copy.
     */
    @Override
    public final d_2 create(Object value, d_2 continuation) {
        return new UpdateStatusCoroutine(this.service, this.status, this.version, this.count, this.items, this.token, this.name, this.data, this.extra, continuation);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        final d_2 continuation = (d_2) completion;

        // Goes through create so the copied fields and continuation match the factory path.
        return ((UpdateStatusCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The returned object is always a new wrapper built from the outcome; no branch returns the
     * suspension marker held in coroutineSingletons.
     */
    @Override
    public final Object invokeSuspend(Object result) {

        WebApiService webApiService = this.service;

        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        // A generic failure is built up front and then discarded
        GenericRceException genericRceException = new GenericRceException(new UpdateStatusOrderResult(0, null, 3, null));
        ResultKt.createFailure(genericRceException);

        // The catch for SocketTimeoutException must come before the one for IOException because it
        // is a subclass; in the reverse order the later catch would not compile.
        try {
            CacheManager.Companion companion = CacheManager.companion;

            Context context = webApiService.context;
            ContextWebApi contextWebApi = webApiService.webApi;
            OrderInformation2 orderInformation;

            SalesMediaRequests mediaRequests = null;
            Call<UpdateStatusOrderResponse> postTransaction = null;
            Response<UpdateStatusOrderResponse> updateStatusOrderResponse = null;

            // If the cache, the requests object or the call is null, the response stays null and
            // control reaches the error-body branch, where Gson parses a null string to null and
            // that null is what the mapper receives.
            CacheManager cacheInstance = companion.getInstance(context);

            if (cacheInstance != null) {
                mediaRequests = cacheInstance.getSalesMediaRequests(contextWebApi);
            }

            if (mediaRequests != null) {
                // Argument order here differs from the service method: version and count come
                // before items, token and name.
                postTransaction = mediaRequests.postTransaction(contextWebApi, this.status, this.version, this.count, this.items, this.token, this.name, this.data, this.extra);
            };

            if (postTransaction != null) {
                // execute blocks the current thread until the server answers, and network errors
                // it raises go to the catches below.
                updateStatusOrderResponse = postTransaction.execute();
            };

            // The payment callback runs on any successful HTTP response, before the execution code
            // is checked, so it fires even when the server later reports a non-zero code.
            if (updateStatusOrderResponse != null && true == updateStatusOrderResponse.isSuccessful()) {

                // Failures in the callback are swallowed so they can never turn a completed
                // payment into an error result.
                try {
                    //Success payment has been done, call the card update information before return success
                    Logger.log("Successful update status order, will call onUserDoAPaymentWithNfcCard");

                    GatewayConfig gatewayConfigInstance = GatewayConfig.instance;
                    Logger.log("IS INSTANCE OF SERIAL NUMBER NULL " + gatewayConfigInstance);

                    if (gatewayConfigInstance != null) {

                        // The NFC manager may be absent, which the serial number check below
                        // allows for.
                        NfcAdapterManager instance = NfcAdapterManager.companion.getInstance();
                        // Falls back to an empty serial number when the NFC manager or its serial
                        // is absent; the callback is still made.
                        String serialNumber = "";
                        if (instance != null && instance.serialNumber != null) {
                            serialNumber = instance.serialNumber;

                        }

                        try {
                            Logger.log("USER DO A PAYMENT WITH NFC CARD " + serialNumber);

                            gatewayConfigInstance.onUserDoAPaymentWithNfcCard(serialNumber);
                        } catch (Exception e) {
                            byte[][] ignored = ByteArrayHolder.arrays;
                        }
                    }
                } catch (Exception e) {
                    byte[][] ignored = ByteArrayHolder.arrays;
                }

                // The body is read only after the payment callback, and it may be null even on a
                // successful response.
                UpdateStatusOrderResponse updateStatusOrderResponseBody = updateStatusOrderResponse.body();

                Integer code = null;

                if (updateStatusOrderResponseBody != null) {
                    code = updateStatusOrderResponseBody.getExecutionCode();
                }

                Logger.log("CODE RETURN => " + code);

                // Execution code 0 means success; any other code is passed through as the error
                // detail, and a missing body becomes 242.
                if (updateStatusOrderResponseBody != null && updateStatusOrderResponseBody.getExecutionCode() == 0) {
                    // For example, a body with execution code 0 yields a result whose order
                    // information is passed through as given, so it may be null.
                    int resultTag2 = o_2.X;

                    orderInformation = updateStatusOrderResponseBody.getOrderInformation();
                    UpdateStatusOrderResult updateStatusOrderResult = new UpdateStatusOrderResult(0, orderInformation);

                    return new o_2(updateStatusOrderResult);
                } else {
                    int resultTag3 = o_2.X;
                    // For example, execution code 7 becomes an error detail of 7, while a null
                    // body becomes 242.
                    ErrorDetail errorDetail = new ErrorDetail(updateStatusOrderResponseBody != null ? updateStatusOrderResponseBody.getExecutionCode() : 242, null, 2, null);
                    ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                    Object n = ResultKt.createFailure(new RceException(errorResponse, null, 2, null));
                    return new o_2(n);
                }
            } else {

                Gson gson = new Gson();
                // An HTTP error response reaches here with its error body, whose text is read in
                // full before Gson parses it.
                ResponseBody errorBody = updateStatusOrderResponse != null ? updateStatusOrderResponse.errorBody() : null;
                Object fromJson = gson.fromJson(errorBody != null ? errorBody.string() : null, ReturnedData.class);
                // Error bodies here use a different mapper than the receipts request.
                ErrorResponse errorResponse = g_2.i((ReturnedData) fromJson);
                Object n2 = ResultKt.createFailure(new RceException(errorResponse, null, 2, null));
                return new o_2(n2);
            }

        } catch (SocketTimeoutException e2) {
            // A timeout maps to the same 241 detail as the other I/O errors below, so callers
            // cannot tell the two apart.
            byte[][] ignored = ByteArrayHolder.arrays;
            int resultTag5 = o_2.X;
            ErrorDetail errorDetail2 = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse2 = new ErrorResponse(null, errorDetail2, null, null, 13, null);
            Object n3 = ResultKt.createFailure(new RceException(errorResponse2, null, 2, null));
            return new o_2(n3);

        } catch (IOException e3) {
            byte[][] ignored = ByteArrayHolder.arrays;
            int resultTag6 = o_2.X;
            ErrorDetail errorDetail3 = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse3 = new ErrorResponse(null, errorDetail3, null, null, 13, null);
            Object n4 = ResultKt.createFailure(new RceException(errorResponse3, null, 2, null));
            return new o_2(n4);

        } catch (Exception e4) {
            // Any other exception, such as one from the cache lookup or from Gson on a malformed
            // error body, is passed on unchanged as the failure instead of being mapped to an
            // error response.
            byte[][] ignored = ByteArrayHolder.arrays;
            int resultTag7 = o_2.X;
            Object n5 = ResultKt.createFailure(e4);
            return new o_2(n5);
        }

    }
}
