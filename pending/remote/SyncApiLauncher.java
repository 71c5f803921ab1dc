/*
 * Launches a SyncCallJob in the stored coroutine scope on the shared dispatcher and returns its
 * Job; the job's Result tells whether the sync call succeeded.
 */
package remote;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.Job;

import builders.CoroutineLauncher;

import launcher.ApiLauncher;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import webapi.ContextWebApi;

public final class SyncApiLauncher implements ApiLauncher  {
   public final CoroutineScope coroutineScope;
   public final ContextWebApi contextWebApi;

   @Override
   public final Job start(Context context) {
      // A new SyncCallJob is made for each start and gets the context plus this launcher as its
      // owner.
      return CoroutineLauncher.launch(this.coroutineScope, CoroutineDispatchers.dispatcher, new SyncCallJob(context, this, null), 2);
   }

   /**
    * Null arguments are rejected before any field is set.
    */
   public SyncApiLauncher(CoroutineScope coroutineScope, ContextWebApi contextWebApiInstance, Context context) {
      Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
      Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
      Intrinsics.checkNotNullParameter(context, "context");
      super();
      this.coroutineScope = coroutineScope;
      this.contextWebApi = contextWebApiInstance;
   }
}
