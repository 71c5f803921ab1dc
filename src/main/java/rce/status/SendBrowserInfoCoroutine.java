/*
 * A coroutine body that records the ticket item on the view model, posts INTENT_PARSED on its
 * state stream, then builds a fixed list of labelled browser and order details and hands them to
 * the view model's submitInfoElements. The view model's sendBrowserInfoWebApi launches it on the
 * IO dispatcher. create copies every captured value into a fresh instance bound to a new
 * continuation, and invoke runs that copy's body to completion in one step.
 */
package rce.status;

import kotlinx.coroutines.CoroutineScope;

import app.ticket.model.TicketItem;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.oneshot.OneShotValue;

import kotlin.ResultKt;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import app.network.AppLogger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SendBrowserInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateStatusOrderViewModel viewModel;
    public final TicketItem returnedData;
    /**
     * The eight browser strings are passed through unchanged as the values of the matching BROWSER
     * labels.
     */
    public final String colorDepth;
    public final String javaEnabled;
    public final String javaScriptEnabled;
    public final String language;
    public final String screenHeight;
    public final String screenWidth;
    public final String timeZone;
    public final String userAgent;
    public final UpdateStatusOrderActivity activity;

    public SendBrowserInfoCoroutine(UpdateStatusOrderViewModel vm, TicketItem item, String colorDepth, String javaEnabled, String javaScriptEnabled, String language, String screenHeight, String screenWidth, String timeZone, String userAgent, UpdateStatusOrderActivity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vm;
        this.returnedData = item;
        this.colorDepth = colorDepth;
        this.javaEnabled = javaEnabled;
        this.javaScriptEnabled = javaScriptEnabled;
        this.language = language;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.timeZone = timeZone;
        this.userAgent = userAgent;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured field is copied, so the instance that actually runs carries the same
        // arguments as the one handed to launch.
        return new SendBrowserInfoCoroutine(this.viewModel, this.returnedData, this.colorDepth, this.javaEnabled, this.javaScriptEnabled, this.language, this.screenHeight, this.screenWidth, this.timeZone, this.userAgent, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension points, so running it directly always completes and Unit is
        // returned, never COROUTINE_SUSPENDED.
        SendBrowserInfoCoroutine createdCoroutine = (SendBrowserInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        createdCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resumption never reaches the
        // submission below.
        ResultKt.throwOnFailure(obj);
        UpdateStatusOrderViewModel updateStatusOrderViewModel = this.viewModel;
        // Stored before anything else because UpdateStatusAnimationListener later reads
        // returnedData from the view model to start the next screen.
        updateStatusOrderViewModel.returnedData = this.returnedData;
        updateStatusOrderViewModel.stateLiveData.postValue(new OneShotValue(EventType.INTENT_PARSED));
        String remoteAddress = AppLogger.remoteAddress(this.activity.getApplicationContext());
        updateStatusOrderViewModel.submitInfoElements(2, 300, 1, new InfoElement[]{new InfoElement("BROWSERACCEPTHEADER", "*/*"), new InfoElement("BROWSERCOLORDEPTH", this.colorDepth), new InfoElement("BROWSERJAVAENABLED", this.javaEnabled), new InfoElement("BROWSERJAVASCRIPTENABLED", this.javaScriptEnabled), new InfoElement("BROWSERLANGUAGE", this.language), new InfoElement("BROWSERSCREENHEIGHT", this.screenHeight), new InfoElement("BROWSERSCREENWIDTH", this.screenWidth), new InfoElement("BROWSERTIMEZONE", this.timeZone), new InfoElement("BROWSERUSERAGENT", this.userAgent), new InfoElement("REMOTE_ADDR", remoteAddress), new InfoElement("ORDERID", String.valueOf(updateStatusOrderViewModel.orderId))}, updateStatusOrderViewModel.transactionId, updateStatusOrderViewModel.authorizationNumber, "");
        return Unit.INSTANCE;
    }
}
