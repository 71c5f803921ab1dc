/*
 * Implements WebApiRequester by wrapping each request in a job (ItemsFetchJob or
 * DeliverablesFetchJob) that holds this requester. Each job is started with
 * JsonCredentialsParser.startAsync on the background dispatcher, inside the scope given to the
 * constructor. The caller gets the DeferredResult back at once. The network work happens later,
 * when the job reads this requester's context and webApi fields.
 */
package app.webapi;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScope;
import coroutines.DeferredResult;

import dispatch.CoroutineContext;

import webapicontext.ContextWebApi;

import app.media.model.MediaType;

import requests.WebApiRequester;

import app.sidesheet.JsonCredentialsParser;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextWebApiRequester implements WebApiRequester {
    /**
     * Public so that the jobs in this package can read these fields when they run; the constructor
     * null-checks all three.
     */
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final ContextWebApi webApi;

    public ContextWebApiRequester(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApiInstance");
        Intrinsics.checkNotNullParameter(context, "context");
        this.coroutineScope = coroutineScope;
        this.webApi = contextWebApi;
        this.context = context;
    }

    @Override // requests.WebApiRequester
    public final DeferredResult fetchItems(String[] arguments, MediaType request) {
        CoroutineContext dispatcher = CoroutineDispatchers.background;
        // The job keeps the arguments array by reference, so changes made to the array after this
        // call can still reach the request.
        ItemsFetchJob job = new ItemsFetchJob(this, request, arguments, null);
        return JsonCredentialsParser.startAsync(this.coroutineScope, dispatcher, job, 2);
    }

    @Override // requests.WebApiRequester
    public final DeferredResult fetchDeliverables(MediaType mediaType) {
        CoroutineContext dispatcher = CoroutineDispatchers.background;
        DeliverablesFetchJob job = new DeliverablesFetchJob(this, mediaType, null);
        return JsonCredentialsParser.startAsync(this.coroutineScope, dispatcher, job, 2);
    }
}
