/*
 * Fetches receipts for one request id by running a blocking Retrofit call inside a coroutine body,
 * and returns every outcome as a wrapped result instead of throwing it. WebApiService creates it
 * with itself and the id, and invokeSuspend reads that service's context and ContextWebApi. It
 * walks from CacheManager to SalesMediaRequests to a Call, executes the call and maps the
 * response. A successful reply with a body becomes a ReceiptsResult; anything else becomes a
 * failure holding an RceException or the caught exception. The body has no suspension point, so
 * the call blocks whichever thread runs invokeSuspend.
 */
package brivalix.remote;

import kotlin.Unit;
import Rd.o_2;

import Yd.j_2;

import Wd.d_2;

import Xd.a_2;

import bytes.ByteArrayHolder;

import webapi.ContextWebApi;

import app.rla.model.ReceiptsResponse;
import app.ticketing.order.Receipt;
import app.ticketing.order.ReceiptsResult;
import app.sales.api.SalesMediaRequests;

import errors.ErrorDetail;
import errors.ErrorResponse;

import cache.CacheManager;

import returneddata.ReturnedData;

import B0.g_2;

import android.content.Context;

import kotlin.ResultKt;
import com.google.gson.Gson;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import ge.n_2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class FetchCoroutine extends j_2 implements n_2 {

    /**
     * Read in invokeSuspend for its context and webApi fields; create and i pass it on to every
     * new instance.
     */
    public final WebApiService service;
    public final String requestId;

    public FetchCoroutine(WebApiService webApiService, String id, d_2 continuation) {
        super(2, continuation);

        this.service = webApiService;
        this.requestId = id;
    }

    @Override
    public final d_2 create(Object value, d_2 continuation) {
        // Builds a fresh copy for each start, so service and requestId carry over but no run state
        // is shared.
        return new FetchCoroutine(this.service, this.requestId, continuation);
    }

    @Override
    public final Object i(Object scope, Object completion) {
        final d_2 continuation = (d_2) completion;

        // Runs a fresh instance at once with Unit as the resume value; with no suspension point,
        // the value returned here is the final wrapped result.
        return new FetchCoroutine(this.service, this.requestId, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        WebApiService webApiService = this.service;

        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;

        // Rethrows if resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure(result);

        try {
            CacheManager.Companion companion = CacheManager.companion;

            Context context = webApiService.context;
            ContextWebApi contextWebApi = webApiService.webApi;

            // Any link of this chain may be null; a null at any step leaves receiptsResponse null
            // and falls through to the error-body mapping below instead of throwing.
            SalesMediaRequests mediaRequests = null;
            Call<ReceiptsResponse> requestMediaInfo = null;
            Response<ReceiptsResponse> receiptsResponse = null;

            CacheManager cacheInstance = companion.getInstance(context);

            if (cacheInstance != null) {
                mediaRequests = cacheInstance.getSalesMediaRequests(contextWebApi);
            }

            if (mediaRequests != null) {
                requestMediaInfo = mediaRequests.requestMediaInfo(contextWebApi, requestId);
            }

            if (requestMediaInfo != null) {
                // Blocks until the response arrives; timeouts and I/O errors surface as the
                // exceptions caught below.
                receiptsResponse = requestMediaInfo.execute();
            }

            if (receiptsResponse != null && receiptsResponse.isSuccessful()) {
                ReceiptsResponse body = receiptsResponse.body();
                if (body != null) {
                    Receipt[] receipts = body.getReceipts();
                    // Status 0 is paired with whatever array the body holds, passed through
                    // without mapping.
                    ReceiptsResult mappedResult = new ReceiptsResult(0, receipts);

                    int resultTag2 = o_2.X;
                    return new o_2(mappedResult);
                }
                // Successful response without a body
                int resultTag2 = o_2.X;
                // Code 242 marks a successful reply that had no body, distinct from the 241 used
                // for transport errors below.
                ErrorDetail errorDetail = new ErrorDetail(242, null, 2, null);
                ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);
                Object n = ResultKt.createFailure(new RceException(errorResponse, null, 2, null));
                return new o_2(n);
            }

            // Map the error body to an error response
            Gson gson = new Gson();
            // With no response, errorBody stays null and Gson is handed a null string, for which
            // it returns null, so g_2.d then receives null.
            ResponseBody errorBody = receiptsResponse != null ? receiptsResponse.errorBody() : null;
            // string() reads and consumes the body; an IOException thrown here lands in the 241
            // branch.
            Object fromJson = gson.fromJson(errorBody != null ? errorBody.string() : null, ReturnedData.class);

            ErrorResponse errorResponse = g_2.d((ReturnedData) fromJson);

            int resultTag3 = o_2.X;

            Object n = ResultKt.createFailure(new RceException(errorResponse, null, 2, null));
            return new o_2(n);

        } catch (SocketTimeoutException e) {

            // A timeout and any other IOException both map to code 241; this catch has to stay
            // before the IOException one, since Java rejects catching a subclass after its
            // superclass.
            byte[][] ignored = ByteArrayHolder.arrays;
            int resultTag2 = o_2.X;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);

            Object n = ResultKt.createFailure(new RceException(errorResponse, null, 2, null));
            return new o_2(n);

        } catch (IOException e2) {

            byte[][] ignored = ByteArrayHolder.arrays;
            int resultTag2 = o_2.X;
            ErrorDetail errorDetail = new ErrorDetail(241, null, 2, null);
            ErrorResponse errorResponse = new ErrorResponse(null, errorDetail, null, null, 13, null);

            Object n = ResultKt.createFailure(new RceException(errorResponse, null, 2, null));
            return new o_2(n);

        } catch (Exception e3) {

            byte[][] ignored = ByteArrayHolder.arrays;
            int resultTag2 = o_2.X;
            // Any other exception becomes the failure itself, without an ErrorResponse, so callers
            // see the raw exception type.
            Object n = ResultKt.createFailure(e3);
            return new o_2(n);
        }

    }
}
