/*
 * Runs one media web-API request as a coroutine body and records the outcome in the shared
 * ResultHolder, then also returns that outcome wrapped in a Result. It gets the request builder
 * from the CacheManager singleton for the service's context and web API, reads the token and mode
 * from the NfcAdapterManager singleton, and executes the Retrofit call synchronously on the
 * current thread. A successful response stores its body. A failed or missing response becomes an
 * RceException built from the parsed error body, or from the HTTP code and message when no error
 * detail is found. Any exception thrown on the way is stored instead of propagating.
 */
package app.nfc.session;

import Gf.CoroutineScope;

import Rd.Result;
import Rd.Unit;

import android.content.Context;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import he.ResultHolder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import Yd.SuspendLambda;

import ge.Function2;

import Wd.Continuation;

import Xd.CoroutineSingletons;

import Nc.ErrorDetail;
import Nc.ErrorResponse;

import Kc.NfcAdapterManager;

import lc.CacheManager;

import Sc.ContextWebApi;

import app.sales.api.SalesMediaRequests;

import Zb.ByteArrayHolder;

public final class AskOperationCall extends SuspendLambda implements Function2 {

    public final NfcOperationService service;

    /**
     * The holder passed in by the caller, so the outcome can be read from it as well as from the
     * returned Result.
     */
    public final ResultHolder result;

    public AskOperationCall(NfcOperationService nfcOperationService, ResultHolder result, Continuation continuation) {
        super(2, continuation);
        this.service = nfcOperationService;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance reuses the same service and holder, so every run writes to the same
        // ResultHolder.
        return new AskOperationCall(this.service, this.result, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // The scope argument is ignored; a fresh instance runs at once with Unit as its resume
        // value.
        AskOperationCall askOperationCall = new AskOperationCall(this.service, this.result, continuation);
        Unit unit = Unit.a;
        return askOperationCall.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NfcOperationService service = this.service;
        ResultHolder result = this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        try {
            CacheManager.Companion companion = CacheManager.companion;
            Context context = service.context;
            ContextWebApi contextWebApi = service.webApi;
            companion.getClass();
            CacheManager cacheManager = CacheManager.Companion.getInstance(context);
            // Stays empty when there is no response or no message, so the fallback ErrorDetail
            // gets "" rather than null.
            String str = "";
            Response response;
            // A missing cache manager, request builder or call each leaves response null, which
            // later takes the error path with code -1.
            if (cacheManager != null) {
                SalesMediaRequests requests = cacheManager.getRequests(contextWebApi);
                if (requests != null) {
                    NfcAdapterManager.companion.getClass();
                    NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                    String token;
                    // A missing manager or token falls back to an empty token, and a missing
                    // manager gives mode 0.
                    if (nfcAdapterManager == null || (token = nfcAdapterManager.token) == null) {
                        token = "";
                    }
                    NfcAdapterManager nfcAdapterManager2 = NfcAdapterManager.Companion.getInstance();
                    Call callRequestMediaWebApi = SalesMediaRequests.requestMediaWebApi(requests, contextWebApi, token, nfcAdapterManager2 != null ? nfcAdapterManager2.mode : 0);
                    if (callRequestMediaWebApi != null) {
                        response = callRequestMediaWebApi.execute();
                    } else {
                        response = null;
                    }
                } else {
                    response = null;
                }
            } else {
                response = null;
            }
            // Only a successful HTTP status stores the body; anything else, including no response,
            // is treated as a failure.
            if (response != null && true == response.isSuccessful()) {
                int resultMarker = Result.X;
                result.value = response.body();
            } else {
                Gson gson = new Gson();
                ResponseBody body;
                String errorBody;
                // With no response or no error body, errorBody is null and Gson returns null, so
                // the fallback detail below is used.
                if (response != null && (body = response.errorBody()) != null) {
                    errorBody = body.string();
                } else {
                    errorBody = null;
                }
                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                if (errorResponse != null) {
                    String errorJson = errorResponse.getErrorJson();
                    if (errorJson != null && errorJson.length() != 0) {
                        // the error detail arrives as a nested JSON string
                        errorResponse.setError(new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
                                .fromJson(errorResponse.getErrorJson(), ErrorDetail.class));
                    }
                }
                int resultMarker = Result.X;
                // For example, no response gives ErrorDetail(-1, ""), and a 500 with message
                // "Server Error" and an empty error body gives ErrorDetail(500, "Server Error").
                if (errorResponse == null || errorResponse.getError() == null) {
                    int iCode = response != null ? response.code() : -1;
                    if (response != null) {
                        String strMessage = response.message();
                        if (strMessage != null) {
                            str = strMessage;
                        }
                    }
                    ErrorDetail errorDetail = new ErrorDetail(iCode, str);
                    errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                }
                result.value = Z1_2.n(new RceException(errorResponse, null, 2, null));
            }
        } catch (Exception e) {
            try {
                byte[][] arrays = ByteArrayHolder.arrays;
                int resultMarker = Result.X;
                result.value = Z1_2.n(e);
            } catch (Exception e1) {
                byte[][] arrays = ByteArrayHolder.arrays;
                int resultMarker = Result.X;
                result.value = Z1_2.n(e1);
            }
        }
        // The returned Result carries the same value the holder now holds.
        Object value = result.value;
        return new Result(value);
    }
}
