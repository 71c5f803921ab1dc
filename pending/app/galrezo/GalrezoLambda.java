package app.galrezo;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import app.payment.GalrezoPaymentMethod;
import app.ticket.model.TicketItem;
import app.ui3.UrlOverrideClient;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoRCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoStatusViewModel;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import functions.Function1;

import internal.Intrinsics;

import p3.q_2;

import S2.a_2;

import T2.b_2;

import y2.K_2;

public final class GalrezoLambda implements Function1 {
    public final int classId;

    public final Object receiver;

    public GalrezoLambda(Object obj, int i8) {
        this.classId = i8;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                GalrezoPaymentMethod paymentMethodChosen = (GalrezoPaymentMethod) obj;
                Unit unit = Unit.INSTANCE;
                GalrezoRCEActivity galrezoActivity = (GalrezoRCEActivity) this.receiver;
                Intrinsics.checkNotNullParameter(paymentMethodChosen, "paymentMethodChosen");
                try {
                    GalrezoStatusViewModel viewModel = galrezoActivity.getViewModel();
                    Context applicationContext = galrezoActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    TicketItem ticketItem = galrezoActivity.ticketItem;
                    // startPayment is called only with a non-null ticket; a null ticket throws
                    // here and the catch below reports it.
                    Intrinsics.checkNotNull(ticketItem);
                    viewModel.startPayment(paymentMethodChosen, applicationContext, ticketItem);
                    // The status update runs only after startPayment returns without throwing.
                    galrezoActivity.getViewModel().updateStatus(galrezoActivity);
                    return unit;
                } catch (Exception e4) {
                    ExceptionExtensionKt.toTreat(e4);
                    return unit;
                }
            case 1:
                q_2 callable = (q_2) this.receiver;
                // The argument is only null-checked; the result comes from the callable alone.
                Intrinsics.checkNotNullParameter((a_2) obj, "it");
                return callable.call();
            case 2:
                K_2 database = (K_2) this.receiver;
                b_2 it = (b_2) obj;
                Intrinsics.checkNotNullParameter(it, "db");
                // Stores the database handle passed in on field g of the receiver.
                database.g = it;
                return Unit.INSTANCE;
            default:
                Activity activity = (Activity) this.receiver;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                WebView webView = new WebView(context);
                // Page navigation is routed through UrlOverrideClient bound to the receiving
                // activity.
                webView.setWebViewClient(new UrlOverrideClient(activity));
                // Together with the wide viewport this loads pages zoomed out to fit the screen
                // width.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setSupportZoom(true);
                return webView;
        }
    }
}
