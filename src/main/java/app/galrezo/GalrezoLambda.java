/*
 * Packs four unrelated one-argument callbacks into one class: classId picks the behaviour, and
 * receiver holds the object that behaviour needs, cast in each branch. Id 0 starts a payment for
 * the chosen method on a GalrezoRCEActivity. Id 1 runs a Function0 for a database callback, and id
 * 2 stores the database handle in a Ref.ObjectRef. Any other id builds a WebView for an Activity.
 */
package app.galrezo;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.ticket.model.TicketItem;
import app.ui3.UrlOverrideClient;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoRCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoStatusViewModel;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class GalrezoLambda implements Function1 {
    public final int classId;

    /**
     * Its type must match classId, otherwise the cast in invoke throws ClassCastException.
     */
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
                    TicketItem ticketItem = galrezoActivity.getItemInfo();
                    // A null ticket item throws here inside the try, so the exception goes to
                    // toTreat and no payment starts.
                    Intrinsics.checkNotNull(ticketItem);
                    // The payment is started before updateStatus runs against the same view model.
                    viewModel.startPayment(paymentMethodChosen, applicationContext, ticketItem);
                    galrezoActivity.getViewModel().updateStatus(galrezoActivity);
                    return unit;
                } catch (Exception e4) {
                    ExceptionExtensionKt.toTreat(e4);
                    return unit;
                }
            case 1:
                Function0 callable = (Function0) this.receiver;
                // The database is only checked for null; the callable's own result is returned.
                Intrinsics.checkNotNullParameter((SupportSQLiteDatabase) obj, "it");
                return callable.invoke();
            case 2:
                Ref.ObjectRef database = (Ref.ObjectRef) this.receiver;
                SupportSQLiteDatabase it = (SupportSQLiteDatabase) obj;
                Intrinsics.checkNotNullParameter(it, "db");
                // Stores the database handle passed in on the receiver.
                database.element = it;
                return Unit.INSTANCE;
            default:
                Activity activity = (Activity) this.receiver;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                // The WebView is built on the context passed in, while link handling goes through
                // a UrlOverrideClient holding the receiver activity. Overview mode, a wide
                // viewport and zoom let wide pages fit the screen.
                WebView webView = new WebView(context);
                webView.setWebViewClient(new UrlOverrideClient(activity));
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setSupportZoom(true);
                return webView;
        }
    }
}
