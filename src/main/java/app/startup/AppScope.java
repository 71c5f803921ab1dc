/*
 * Holds process-wide startup state: two shared flows and a coroutine scope on the default
 * dispatcher. start passes a new StartupJob built from the given context to
 * JsonCredentialsParser.launch on that scope, and any exception thrown while launching goes to
 * toTreat instead of reaching the caller.
 */
package app.startup;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.content.Context;

import app.update2.CoroutineScopeFactory;
import app.sidesheet.JsonCredentialsParser;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppScope {
    /**
     * Replay of 1 with no extra buffer: a late collector still receives the most recent event, and
     * an emitter suspends rather than dropping values.
     */
    public static final MutableSharedFlow startupEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow errorEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final CoroutineScope scope = CoroutineScopeFactory.create(Dispatchers.getDefault());

    public static void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            JsonCredentialsParser.launch(scope, Dispatchers.getDefault(), null, new StartupJob(context, null), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
