/*
 * Coroutine body that runs the sync call through the CacheManager's lazily built GatewayHolder and
 * turns the outcome into a Result. A successful HTTP response yields Boolean.TRUE; anything else
 * becomes a failure carrying an RceException, built from the parsed error body when that holds
 * error details and otherwise from the HTTP status. Exceptions thrown after the resume check are
 * returned as failures rather than thrown to the launcher.
 */
package remote;

import coroutines.CoroutineScope;

import stdlib.Failure;
import stdlib.Result;
import stdlib.Unit;

import coroutinesupport.SuspendLambda;

import android.content.Context;

import com.google.android.gms.internal.measurement.SuspendResultChecker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException;

import functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import manager.CacheManager;

import errors.ErrorDetail;
import errors.ErrorResponse;

import webapi.ContextWebApi;

import syncservice.SyncService;

import app.gateway.GatewayHolder;

import holder.ByteArrayHolder;

import continuations.Continuation;

import coroutinestate.CoroutineSingletons;

public final class SyncCallJob extends SuspendLambda implements Function2 {
   public final Context context;
   public final SyncApiLauncher owner;

   public SyncCallJob(Context context, SyncApiLauncher owner, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Returns a fresh instance tied to the new completion, so each launch has its own state.
      return new SyncCallJob(this.context, this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds the per-run instance and runs its body immediately with Unit.
      return ((SyncCallJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE );
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, outside the try, so it reaches the caller instead
      // of becoming a Result.
      SuspendResultChecker.throwOnFailure(value);

      try {
         CacheManager.Companion companion = CacheManager.companion;
         Context context = this.context;
         companion.getClass();
         CacheManager cm = CacheManager.Companion.getInstance(context);
         Response response;
         if (cm != null) {
            ContextWebApi contextWebApi = this.owner.contextWebApi;
            try {
               // Create the gateway lazily on first use.
               if (cm.syncGateway == null && cm.syncService() != null) {
                  SyncService service = cm.syncService();
                  Intrinsics.checkNotNull(service);
                  cm.syncGateway = new GatewayHolder(service);
               }
            } catch (Exception e) {
               // A failure creating the gateway is dropped; a gateway that stays null leads to a
               // null response below.
               byte[][] arrays = ByteArrayHolder.arrays;
            }
            GatewayHolder gateway = cm.syncGateway;
            if (gateway != null) {
               Call<Boolean> call = gateway.service.sync();
               if (call != null) {
                  // Blocks the dispatcher thread until the HTTP exchange completes; a transport
                  // error throws and ends up in the outer handler.
                  response = call.execute();
               } else {
                  response = null;
               }
            } else {
               response = null;
            }
         } else {
            // Every path without a response leaves it null, which the error branch below handles.
            response = null;
         }

         // Only a 2xx status counts as success; the Boolean body of the call is not read.
         if (response != null && true == response.isSuccessful()) {
            int marker = Result.marker;
            return new Result(Boolean.TRUE);
         }

         Gson gson = new Gson();
         ResponseBody body;
         String errorJson;
         if (response != null && (body = response.errorBody()) != null) {
            // string() consumes the error body, so it can be read only once.
            errorJson = body.string();
         } else {
            errorJson = null;
         }
         // With no response or no error body, errorJson is null and Gson returns null, which leads
         // to the status-based fallback.
         ErrorResponse errorResponse = gson.fromJson(errorJson, ErrorResponse.class);
         String rawError = errorResponse != null ? errorResponse.getRawError() : null;
         if (rawError != null && rawError.length() != 0) {
            // The raw error text is parsed again into ErrorDetail, with a Gson that reads only
            // fields annotated with Expose.
            errorResponse.setError(new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(errorResponse.getRawError(), ErrorDetail.class));
         }

         RceException exception;
         // An RceException from the body is used only when the parsed response carries an
         // ErrorDetail.
         if (errorResponse != null && errorResponse.getError() != null) {
            exception = new RceException(errorResponse, null, 2, null);
         } else {
            exception = null;
         }

         int marker = Result.marker;
         // Without a parsable error body, build the error from the HTTP status.
         if (exception == null) {
            // Example: no CacheManager gives a null response, so code is -1 and message is empty,
            // and the failure carries an ErrorDetail with -1 and "".
            int code = response != null ? response.code() : -1;
            String message;
            if (response == null || (message = response.message()) == null) {
               message = "";
            }
            ErrorDetail detail = new ErrorDetail(code, message);
            ErrorResponse fallback = new ErrorResponse(null, detail, null, null, 13, null);
            exception = new RceException(fallback, null, 2, null);
         }

         Failure failure = SuspendResultChecker.createFailure(exception);
         return new Result(failure);
      } catch (Exception ex) {
         // Exceptions from the call, from reading the body or from JSON parsing land here and are
         // wrapped as a failed Result.
         try {
            byte[][] arrays = ByteArrayHolder.arrays;
            int marker = Result.marker;
            Failure failure = SuspendResultChecker.createFailure(ex);
            return new Result(failure);
         } catch (Exception inner) {
            byte[][] arrays = ByteArrayHolder.arrays;
            int marker = Result.marker;
            Failure failure = SuspendResultChecker.createFailure(inner);
            return new Result(failure);
         }
      }

   }
}
