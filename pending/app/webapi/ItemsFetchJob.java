/*
 * Fetches the items for one media type and argument list, converting each returned ItemWebApiRla
 * to its domain form and collecting the results into a TicketItemSummary array. It follows the
 * same path as DeliverablesFetchJob: a CacheManager from the requester's context,
 * SalesMediaRequests for its webApi, the NFC serial key and logical reader id, then a blocking
 * Retrofit execute. For that reason it relies on being launched on the background dispatcher by
 * ContextWebApiRequester. A non-success response becomes an RceException failure, built from the
 * server's error payload or, failing that, from the HTTP code and message; timeouts and other I/O
 * errors become code 241.
 */
package app.webapi;

import coroutines.CoroutineScope;

import app.ticket.model.TicketItemSummary;

import core.Failure;
import core.Result;
import core.Unit;

import app.media.model.MediaType;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import lambdas.SuspendLambda;

import bytes.ByteArrayHolder;

import nfc.NfcAdapterManager;

import errors.ErrorDetail;
import errors.ErrorResponse;

import errormapping.CursorUtil;

import webapicontext.ContextWebApi;

import android.content.Context;

import app.sales.api.SalesMediaRequests;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import functions.Function2;


import cache.CacheManager;

import returneddata.ReturnedData;

import webapi.item.ItemWebApiRla;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class ItemsFetchJob extends SuspendLambda implements Function2 {
    /**
     * The requester whose context and webApi fields drive the lookup when the job runs.
     */
    public final ContextWebApiRequester webApi;
    public final MediaType request;
    /**
     * The caller's array, held by reference and passed to requestMediaItems unchanged.
     */
    public final String[] arguments;

    public ItemsFetchJob(ContextWebApiRequester contextWebApiRequester, MediaType mediaType, String[] strArr, Continuation continuation) {
        super(2, continuation);
        this.webApi = contextWebApiRequester;
        this.request = mediaType;
        this.arguments = strArr;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemsFetchJob(this.webApi, this.request, this.arguments, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Goes through create, so the run uses a copy that holds the same requester, media type
        // and arguments.
        return ((ItemsFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ContextWebApiRequester requester = this.webApi;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        int state = Result.STATE;
        Z1_2.n(new Exception("Unable to execute the function"));
        Failure failure;
        try {
            CacheManager.Companion companion = CacheManager.companion;
            Context context = requester.context;
            ContextWebApi contextWebApi = requester.webApi;
            companion.getClass();
            // A null manager, requests object or call leaves response null, which ends in an error
            // with code -1 and an empty message.
            CacheManager cacheManager = CacheManager.Companion.getInstance(context);
            String message = "";
            Response response;
            if (cacheManager != null) {
                SalesMediaRequests salesMediaRequests = cacheManager.getSalesMediaRequests(contextWebApi);
                if (salesMediaRequests != null) {
                    NfcAdapterManager.companion.getClass();
                    NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                    String serialKey;
                    if (nfcAdapterManager == null || (serialKey = nfcAdapterManager.serialKey) == null) {
                        serialKey = "";
                    }
                    NfcAdapterManager nfcAdapterManager2 = NfcAdapterManager.Companion.getInstance();
                    // The serial key is empty and the reader id is 0 when there is no
                    // NfcAdapterManager instance; the request is sent either way. The execute call
                    // below blocks this thread until the exchange completes.
                    Call call = salesMediaRequests.requestMediaItems(contextWebApi, serialKey, nfcAdapterManager2 != null ? nfcAdapterManager2.logicalReaderId : 0, this.request, this.arguments);
                    if (call != null) {
                        response = call.execute();
                    } else {
                        response = null;
                    }
                } else {
                    response = null;
                }
            } else {
                response = null;
            }
            // Only status codes 200 to 299 take this branch.
            if (response != null && true == response.isSuccessful()) {
                ItemWebApiRla[] itemWebApiRlaArr = (ItemWebApiRla[]) response.body();
                // A missing body is read as an empty list of items, not as an error.
                if (itemWebApiRlaArr == null) {
                    itemWebApiRlaArr = new ItemWebApiRla[0];
                }
                // The list is sized to the body and filled in order, so three ItemWebApiRla give
                // three TicketItemSummary in the same positions.
                ArrayList arrayList = new ArrayList(itemWebApiRlaArr.length);
                for (ItemWebApiRla itemWebApiRla : itemWebApiRlaArr) {
                    arrayList.add(itemWebApiRla.toDomainItem());
                }
                // Passing a TicketItemSummary array to toArray gives the result that element type,
                // so callers can cast it.
                Object[] objArrArray = arrayList.toArray(new TicketItemSummary[0]);
                return new Result(objArrArray);
            }
            Gson gson = new Gson();
            ResponseBody errorBody;
            String string;
            if (response != null && (errorBody = response.errorBody()) != null) {
                // Reading the error body consumes it and closes it.
                string = errorBody.string();
            } else {
                string = null;
            }
            // With no response, no error body or an error body that is not JSON, no server error
            // is parsed and the HTTP code and message path below is used instead.
            Object fromJson;
            try {
                // Gson returns null for a null string, so a missing error body needs no separate
                // check before this call.
                fromJson = gson.fromJson(string, ReturnedData.class);
            } catch (RuntimeException parseError) {
                fromJson = null;
            }
            // Only a parsed payload is mapped; a null from either case above skips CursorUtil.
            ErrorResponse errorResponse = fromJson != null ? CursorUtil.computeErrorResponse((ReturnedData) fromJson) : null;
            RceException exception;
            // A parsed error with a detail is used as it is. Otherwise the detail comes from the
            // HTTP status: for example, a 404 with message "Not Found" gives ErrorDetail(404, "Not
            // Found").
            if (errorResponse != null && errorResponse.getDetail() != null) {
                exception = new RceException(errorResponse, null, 2, null);
            } else {
                // -1 is used when no request was made, since no real status code is negative.
                int code = response != null ? response.code() : -1;
                if (response != null) {
                    String responseMessage = response.message();
                    if (responseMessage != null) {
                        message = responseMessage;
                    }
                }
                ErrorDetail errorDetail = new ErrorDetail(code, message);
                Z1_2.f(errorDetail);
                ErrorResponse detailResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                exception = new RceException(detailResponse, null, 2, null);
            }
            failure = Z1_2.n(exception);
        } catch (SocketTimeoutException unused) {
            byte[][] bytes = ByteArrayHolder.arrays;
            int code = Result.STATE;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            failure = Z1_2.n(new RceException(errorResponse, null, 2, null));
        } catch (IOException unused2) {
            byte[][] bytes2 = ByteArrayHolder.arrays;
            int code2 = Result.STATE;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            failure = Z1_2.n(new RceException(errorResponse, null, 2, null));
        } catch (Exception e) {
            byte[][] bytes3 = ByteArrayHolder.arrays;
            int code3 = Result.STATE;
            failure = Z1_2.n(e);
        }
        return new Result(failure);
    }
}
