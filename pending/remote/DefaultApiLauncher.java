/*
 * Starts a background coroutine in the scope given at construction, running a LaunchBlock on the
 * shared CoroutineDispatchers dispatcher, and hands back the resulting Job.
 */
package remote;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.Job;

import builders.CoroutineLauncher;

import launcher.ApiLauncher;
import launcher.LaunchBlock;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import webapi.ContextWebApi;

public final class DefaultApiLauncher implements ApiLauncher  {

    public final CoroutineScope coroutineScope;

    @Override
    public final Job start(Context context) {
        // Each call builds a new LaunchBlock, so no block instance is shared between starts.
        return CoroutineLauncher.launch(this.coroutineScope, CoroutineDispatchers.dispatcher, new LaunchBlock(null), 2);
    }

    public DefaultApiLauncher(CoroutineScope coroutineScope, ContextWebApi contextWebApiInstance, Context context) {
        // The constructor fails on a null argument before any field is set.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApiInstance, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        super();
        this.coroutineScope = coroutineScope;
    }
}
