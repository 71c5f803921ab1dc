/*
 * Submits the current order to TicketingSdk as a coroutine body that never suspends. It reads the
 * order id, billing names and email from the view model and pairs the order id with the device IP
 * address as two info elements. It then converts these to InfoElement2 and calls submitPurchase on
 * the view model's scope. The response goes to GalrezoResponseHandler with id 1 on the same view
 * model, which sets its loading state. Exceptions go to toTreat, and the job still returns Unit.
 */
package app.galrezo;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoStatusViewModel;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import kotlin.jvm.functions.Function2;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;


import app.util.AppLogger;

import app.ticketing.order.InfoElement2;
import app.ticketing2.TicketingSdk;

import java.util.ArrayList;

// Job para enviar a informação sobre a ordem
public final class GalrezoOrderInfoJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComponentActivity activity;
    public final GalrezoStatusViewModel viewModel;

    public GalrezoOrderInfoJob(GalrezoStatusViewModel galrezoStatusViewModel, ComponentActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = galrezoStatusViewModel;
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GalrezoOrderInfoJob(this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GalrezoOrderInfoJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        GalrezoStatusViewModel galrezoStatusViewModel = this.viewModel;
        // The activity serves as the Context; only its application context is used below.
        Context context = this.activity;
        try {
            TicketingSdk sdkInstance = TicketingSdk.instance;
            CoroutineScope scope = ViewModelKt.getViewModelScope(galrezoStatusViewModel);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            String ipAddress = AppLogger.getIpAddress(applicationContext);
            // The labels REMOTE_ADDR and ORDERID carry the IP address and the order id as text, so
            // order id 42 is sent as the string 42.
            InfoElement[] infoElementArr = {new InfoElement("REMOTE_ADDR", ipAddress), new InfoElement("ORDERID", String.valueOf(galrezoStatusViewModel.orderId))};
            ArrayList<InfoElement2> orderInformationElements = new ArrayList<InfoElement2>(2);
            // The bound 2 matches the array's fixed length, so each element is converted exactly
            // once.
            for (int i = 0; i < 2; i++) {
                InfoElement element = infoElementArr[i];
                InfoElement2 infoElementConvertToONE = new InfoElement2(element.label, element.value);
                orderInformationElements.add(infoElementConvertToONE);
            }
            // An empty typed array lets toArray allocate one of the right size, here 2.
            InfoElement2[] infoElement2Arr = (InfoElement2[]) orderInformationElements.toArray(new InfoElement2[0]);
            // The numeric arguments are passed through as they are. An exception in the address
            // lookup or conversion above means this call is never reached.
            sdkInstance.submitPurchase(scope, 2, 302, 2, infoElement2Arr, galrezoStatusViewModel.billingFirstName, galrezoStatusViewModel.billingLastName, galrezoStatusViewModel.billingEmail, new GalrezoResponseHandler(galrezoStatusViewModel, 1));
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
        return Unit.INSTANCE;
    }
}
