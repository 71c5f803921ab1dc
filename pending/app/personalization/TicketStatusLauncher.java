package app.personalization;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.Job;

import scopes.CoroutineScopeHolder;

import android.content.Context;

import app.sidesheet.JsonCredentialsParser;

import app.update2.CoroutineScopeFactory;

import intrinsics.KotlinIntrinsics;

/**
 * Entry point that runs a card status check on a shared, process-wide scope.
 */
public abstract class TicketStatusLauncher {

    public static final CoroutineScopeHolder scope = CoroutineScopeFactory.createScope(CoroutineDispatchers.dispatcher);

    /**
     * The context and aid must not be null, but the token may be. The returned Job is the only
     * handle to the check, and the result body is not exposed through it.
     */
    public static Job launchStatusCheck(Context context, String aid, String token) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        KotlinIntrinsics.checkNotNullParameter(aid, "aid");
        // The last argument is a flag mask passed through to launch as given.
        return JsonCredentialsParser.launch(scope, CoroutineDispatchers.dispatcher, new TicketStatusCheck(context, aid, token, null), 2);
    }
}
