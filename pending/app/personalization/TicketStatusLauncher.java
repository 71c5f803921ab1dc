package app.personalization;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import android.content.Context;

import app.sidesheet.JsonCredentialsParser;

import app.update2.CoroutineScopeFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point that runs a card status check on a shared, process-wide scope.
 */
public abstract class TicketStatusLauncher {

    public static final CoroutineScope scope = CoroutineScopeFactory.create(Dispatchers.getIO());

    /**
     * The context and aid must not be null, but the token may be. The returned Job is the only
     * handle to the check, and the result body is not exposed through it.
     */
    public static Job launchStatusCheck(Context context, String aid, String token) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(aid, "aid");
        // The last argument is a flag mask passed through to launch as given.
        return JsonCredentialsParser.launchTask(scope, Dispatchers.getIO(), new TicketStatusCheck(context, aid, token, null), 2);
    }
}
