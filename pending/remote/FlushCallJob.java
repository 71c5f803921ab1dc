/*
 * Coroutine body that fetches the CacheManager for a context, creates its FlushGateway from the
 * flush service on first use, and synchronously executes the flush call. Failures while building
 * the gateway or making the call are caught, so once running the job reports Boolean.TRUE.
 */
package remote;

import coroutines.CoroutineScope;

import stdlib.Result;
import stdlib.Unit;

import coroutinesupport.SuspendLambda;

import android.content.Context;

import com.google.android.gms.internal.measurement.SuspendResultChecker;

import functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import manager.CacheManager;

import flushservice.FlushService;

import flushgateway.FlushGateway;

import holder.ByteArrayHolder;

import continuations.Continuation;

import coroutinestate.CoroutineSingletons;

public final class FlushCallJob extends SuspendLambda implements Function2 {
   public final Context context;
   public final FlushApiLauncher owner;

   public FlushCallJob(Context context, FlushApiLauncher owner, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new FlushCallJob(this.context, this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates the per-run instance and runs its body at once with Unit as the resume value.
      return ((FlushCallJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here before any work starts.
      SuspendResultChecker.throwOnFailure(value);
      try {
         CacheManager.Companion companion = CacheManager.companion;
         Context context = this.context;
         companion.getClass();
         CacheManager cacheManager = CacheManager.Companion.getInstance(context);
         // With no CacheManager for this context no call is made, yet the result is still TRUE.
         if (cacheManager != null) {
            try {
               // Create the gateway lazily on first use.
               if (cacheManager.flushGateway == null && cacheManager.flushService() != null) {
                  FlushService service = cacheManager.flushService();
                  Intrinsics.checkNotNull(service);
                  cacheManager.flushGateway = new FlushGateway(service);
               }
            } catch (Exception e) {
               // A failure while creating the gateway is dropped; the field keeps its previous
               // value, possibly null, and the call below is skipped when it is null.
               byte[][] arrays = ByteArrayHolder.arrays;
            }
            FlushGateway gateway = cacheManager.flushGateway;
            if (gateway != null) {
               // flush() may yield null, in which case nothing is sent.
               Call<Void> call = gateway.service.flush();
               if (call != null) {
                  // execute() blocks this dispatcher thread until the HTTP exchange ends; its
                  // Response, including any error status, is ignored.
                  call.execute();
               }
            }
         }
      } catch (Exception ignored) {
         byte[][] arrays = ByteArrayHolder.arrays;
      }

      int marker = Result.marker;

      // This is the single return, reached whatever happened above, because every exception in the
      // body is caught.
      return new Result(Boolean.TRUE);
   }
}
