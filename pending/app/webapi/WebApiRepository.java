/*
 * Exposes the two web API fetches as Deferred results, started in the given coroutine scope on the
 * IO dispatcher. requestDefault launches FetchItemsSuspend for a media type, and request launches
 * FetchItemsByIdsSuspend for a media type and a set of ids. Both suspend bodies read this
 * repository's context and contextWebApi fields to build their calls. The constructor rejects a
 * null argument through Kotlin's parameter checks.
 */
package app.webapi;

import android.content.Context;

import app.context.ContextWebApi;
import app.core.CoroutineDispatchers;
import app.media.model.MediaType;
import app.sidesheet.JsonCredentialsParser;

import coroutines.WebApiRequester;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

public final class WebApiRepository implements WebApiRequester {
    public final CoroutineScope coroutineScope;
    public final ContextWebApi contextWebApi;
    public final Context context;

    public WebApiRepository(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        this.coroutineScope = coroutineScope;
        this.contextWebApi = contextWebApi;
        this.context = context;
    }

    @Override // coroutines.WebApiRequester
    public final Deferred requestDefault(MediaType mediaType) {
        return JsonCredentialsParser.async(this.coroutineScope, CoroutineDispatchers.IO, new FetchItemsSuspend(this, mediaType, null), 2);
    }

    @Override // coroutines.WebApiRequester
    public final Deferred request(String[] strArr, MediaType mediaType) {
        return JsonCredentialsParser.async(this.coroutineScope, CoroutineDispatchers.IO, new FetchItemsByIdsSuspend(this, mediaType, strArr, null), 2);
    }
}
