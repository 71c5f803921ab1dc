/*
 * Runs one blocking web request for an NFC request inside a coroutine and records the outcome in a
 * shared result holder. It gets an API service from the cache manager singleton, using the
 * request's context and web API. It reads the device token and code from the NFC adapter manager
 * singleton, then builds the call and executes it synchronously. A successful response body
 * becomes the outcome. Any other outcome becomes an RceException, whose error response is parsed
 * from the error body or built from the HTTP status. The holder's value is also returned, wrapped
 * in a Result, so callers can read it either way.
 */
package app.nfc.session;

import coroutines.CoroutineScope;
import core.Unit;
import core.Result;
import webapi.ContextWebApi;
import continuations.Continuation;
import suspension.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.Function2;
import support.ResultHolder2;
import cache.CacheManager;
import nfcadapter.NfcAdapterManager;
import errors.ErrorDetail;
import errors.ErrorResponse;
import mapping.CursorUtil;
import holders.ByteArrayHolder;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;
import app.sales.api.SalesMediaRequests;
import returneddata.ReturnedData;
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;
import android.content.Context;
import java.io.IOException;
import java.net.SocketTimeoutException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class CallExecutionContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Shared with the launcher, and written on every path through invokeSuspend, including each
     * catch block, before the method returns.
     */
    final /* synthetic */ ResultHolder2<Object> $result;
    final /* synthetic */ NfcRequest this$0;

    public CallExecutionContinuation(NfcRequest nfcRequest, ResultHolder2<Object> result, Continuation continuation) {
        super(2, continuation);
        this.this$0 = nfcRequest;
        this.$result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance gets the same request and holder, so whichever instance runs writes
        // into the caller's holder.
        return new CallExecutionContinuation(this.this$0, this.$result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CallExecutionContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z1_2.M(obj);
        try {
            CacheManager.Companion companion = CacheManager.INSTANCE;
            Context applicationContext = this.this$0.context;
            ContextWebApi webApiService = this.this$0.webApi;
            companion.getClass();
            CacheManager cacheManager = CacheManager.Companion.getInstance(applicationContext);
            // Stays null when the cache manager, API service or call is missing, which sends
            // control into the error branch with no error body.
            Response response = null;
            if (cacheManager != null) {
                SalesMediaRequests apiService = cacheManager.getApiService(webApiService);
                if (apiService != null) {
                    NfcAdapterManager.Companion companion2 = NfcAdapterManager.INSTANCE;
                    NfcAdapterManager adapterManager = NfcAdapterManager.Companion.getInstance();
                    // A missing manager or token becomes an empty string, and the device code
                    // below falls back to 0, so the request is always attempted with some value.
                    String deviceToken = adapterManager != null ? adapterManager.deviceToken : null;
                    if (deviceToken == null) {
                        deviceToken = "";
                    }
                    NfcAdapterManager adapterManager2 = NfcAdapterManager.Companion.getInstance();
                    Call call = SalesMediaRequests.requestMediaWebApi(apiService, webApiService, deviceToken, adapterManager2 != null ? adapterManager2.deviceCode : 0);
                    if (call != null) {
                        // Blocks the current thread until the server answers; network failures
                        // thrown here land in the IOException handlers below.
                        response = call.execute();
                    }
                }
            }
            // Only a non-null response whose status is in the 2xx range counts as success; its
            // body, which may itself be null, is taken as the outcome.
            if (response != null && true == response.isSuccessful()) {
                Object body = response.body();
                outcome = body;
            } else {
                Gson gson = new Gson();
                ResponseBody errorBody = response != null ? response.errorBody() : null;
                // Reading the error body consumes it, so it is read once here; with no body, Gson
                // is given null and returns null.
                ErrorResponse error = CursorUtil.toErrorResponse((ReturnedData) gson.fromJson(errorBody != null ? errorBody.string() : null, ReturnedData.class));
                // When the parsed error has no detail, one is built from the HTTP status and
                // message; with a null response, for example, the code is 242 and the message is
                // empty.
                if (error.getDetail() == null) {
                    String message = response != null ? response.message() : null;
                    ErrorDetail detail = new ErrorDetail(response != null ? response.code() : 242, message != null ? message : "");
                    Z1_2.f(detail);
                    error = new ErrorResponse(null, detail, null, null, 13, null);
                }
                outcome = Z1_2.n(new RceException(error, null, 2, null));
            }
            this.$result.value = outcome;
        } catch (SocketTimeoutException e) {
            byte[][] holderValues = ByteArrayHolder.values;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
            this.$result.value = Z1_2.n(new RceException(errorResponse, null, 2, null));
        } catch (IOException e) {
            byte[][] holderValues2 = ByteArrayHolder.values;
            ErrorDetail errorDetail2 = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse2 = new ErrorResponse(null, errorDetail2, null, null, 13, null);
            this.$result.value = Z1_2.n(new RceException(errorResponse2, null, 2, null));
        } catch (Exception e) {
            byte[][] holderValues3 = ByteArrayHolder.values;
            this.$result.value = Z1_2.n(e);
        }
        // Returns exactly what was stored in the holder, so the return value and the holder never
        // disagree.
        return new Result(this.$result.value);
    }
}
