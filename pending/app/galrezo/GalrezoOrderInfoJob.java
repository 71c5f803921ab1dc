package app.galrezo;

import coroutines.CoroutineScope;

import kotlin.Unit;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import suspension.SuspendLambda;

import android.content.Context;

import androidx.lifecycle.j0_2;

import com.google.android.gms.internal.measurement.Z1_2;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoStatusViewModel;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import functions.Function2;

import h.e_2;

import internal.Intrinsics;

import j2.a_2;

import app.util.AppLogger;

import app.ticketing.order.InfoElement2;
import app.ticketing2.TicketingSdk;

import java.util.ArrayList;

// Job para enviar a informação sobre a ordem
public final class GalrezoOrderInfoJob extends SuspendLambda implements Function2 {
    public final e_2 activity;
    public final GalrezoStatusViewModel viewModel;

    public GalrezoOrderInfoJob(GalrezoStatusViewModel galrezoStatusViewModel, e_2 baseActivity, Continuation continuation) {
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
        // Rethrows a failure result passed in on resume before doing any work.
        Z1_2.M(obj);
        GalrezoStatusViewModel galrezoStatusViewModel = this.viewModel;
        Context context = this.activity;
        try {
            TicketingSdk sdkInstance = TicketingSdk.instance;
            // The purchase runs in the view model's scope, so it belongs to the view model's
            // lifecycle.
            a_2 scope = j0_2.a(galrezoStatusViewModel);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            String ipAddress = AppLogger.getIpAddress(applicationContext);
            InfoElement[] infoElementArr = {new InfoElement("REMOTE_ADDR", ipAddress), new InfoElement("ORDERID", String.valueOf(galrezoStatusViewModel.orderId))};
            ArrayList<InfoElement2> orderInformationElements = new ArrayList<InfoElement2>(2);
            // The bound of 2 must match the length of infoElementArr above.
            for (int i = 0; i < 2; i++) {
                InfoElement element = infoElementArr[i];
                InfoElement2 infoElementConvertToONE = new InfoElement2(element.label, element.value);
                orderInformationElements.add(infoElementConvertToONE);
            }
            InfoElement2[] infoElement2Arr = (InfoElement2[]) orderInformationElements.toArray(new InfoElement2[0]);
            // The response handler is variant 1, which reports ERROR with code 4 for any response.
            sdkInstance.submitPurchase(scope, 2, 302, 2, infoElement2Arr, galrezoStatusViewModel.billingFirstName, galrezoStatusViewModel.billingLastName, galrezoStatusViewModel.billingEmail, new GalrezoResponseHandler(galrezoStatusViewModel, 1));
        } catch (Exception e2) {
            // Exceptions thrown while preparing or starting the purchase are passed to toTreat,
            // and the coroutine still returns Unit.
            ExceptionExtensionKt.toTreat(e2);
        }
        return Unit.INSTANCE;
    }
}
