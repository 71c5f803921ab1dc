package app.personalization;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Deferred;

import app.model.response.CardResponseBody;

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
     * The context and aid must not be null, but the token may be. The token names the operation
     * that needs the challenge; the returned Deferred resolves to the response body, or null.
     */
    public static Deferred<CardResponseBody> launchStatusCheck(Context context, String aid, String token) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(aid, "aid");
        // The last argument is a flag mask passed through to async as given.
        return JsonCredentialsParser.launchAsync(scope, Dispatchers.getIO(), new TicketStatusCheck(context, aid, token, null), 2);
    }
}
