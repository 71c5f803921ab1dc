/*
 * Implements WebApiRequester by starting FetchItemsCoroutine or FetchDeliverablesCoroutine on the
 * background dispatcher within the stored scope, and returns the DeferredResult from
 * JsonCredentialsParser.startAsync. Unlike ContextWebApiRequester, it builds the jobs without a
 * reference back to the requester.
 */
package app.webapi;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.DeferredResult;

import dispatch.CoroutineContext;

import webapicontext.ContextWebApi;

import app.media.model.MediaType;

import requests.FetchDeliverablesCoroutine;
import requests.FetchItemsCoroutine;
import requests.WebApiRequester;

import app.sidesheet.JsonCredentialsParser;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackWebApiRequester implements WebApiRequester {
    public final CoroutineScope coroutineScope;

    /**
     * Takes the same three arguments as ContextWebApiRequester, so the two can be built the same
     * way; each argument must be non-null or the constructor throws.
     */
    public FallbackWebApiRequester(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        this.coroutineScope = coroutineScope;
    }

    @Override // requests.WebApiRequester
    public final DeferredResult fetchItems(String[] arguments, MediaType request) {
        CoroutineContext dispatcher = CoroutineDispatchers.background;
        FetchItemsCoroutine coroutine = new FetchItemsCoroutine(null);
        return JsonCredentialsParser.startAsync(this.coroutineScope, dispatcher, coroutine, 2);
    }

    @Override // requests.WebApiRequester
    public final DeferredResult fetchDeliverables(MediaType mediaType) {
        CoroutineContext dispatcher = CoroutineDispatchers.background;
        FetchDeliverablesCoroutine coroutine = new FetchDeliverablesCoroutine(null);
        return JsonCredentialsParser.startAsync(this.coroutineScope, dispatcher, coroutine, 2);
    }
}
