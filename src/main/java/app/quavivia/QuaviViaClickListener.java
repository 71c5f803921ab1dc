/*
 * Routes a click on the QuaviVia screen to one of three actions chosen by the integer given at
 * construction. Case 0 forwards the activity's current payment data to PostPaymentActivity. The
 * other cases hand a web page to whatever app handles a VIEW intent. Each branch has its own try
 * block, so a failure to start an activity goes to ExceptionExtensionKt.toTreat instead of
 * escaping the click handler.
 */
package app.quavivia;

import app.ui.UiUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import eu.zensarel.nfcniceticket.ui.payment.QuaviViaActivity;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * One listener class for three QuaviVia buttons. Variant 0 submits the payment, variant 1 opens
 * the help page, and any other variant opens registration.
 */
public final class QuaviViaClickListener implements View.OnClickListener {

    public final int variant;
    public final QuaviViaActivity activity;

    public QuaviViaClickListener(QuaviViaActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The activity's fields are read at click time, not at construction, so the extras reflect
        // what the user has entered at the moment of the tap.
        QuaviViaActivity activity = this.activity;
        int i = variant;
        switch (i) {
            case 0:
                try {
                    Bundle extras = new Bundle();
                    extras.putString("paymentMethodId", activity.paymentMethodId);
                    extras.putSerializable("tariff", activity.tariff);
                    // Joins the phone number with its country code from the picker and the trimmed
                    // confirmation text into one string. For example, a confirmation field holding
                    // " 1234 " gives accountid=<number>;accountpin=1234.
                    extras.putString("redirect_url", "accountid=" + UiUtils.getPhoneNumberWithCode(activity.phoneNumberEditText, activity.countryCodePicker) + ";accountpin=" + activity.confirmationEditText.getText().toString().trim());
                    activity.startActivity(new Intent(activity, (Class<?>) PostPaymentActivity.class).putExtras(extras));
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            case 1:
                try {
                    // Throws ActivityNotFoundException when no installed app can handle the VIEW
                    // intent; the catch below hands it to toTreat.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://help.transitapp.example/article/30-payer-vos-titres-de-transport-avec-quavivia")));
                } catch (Exception e2) {
                    ExceptionExtensionKt.toTreat(e2);
                }
                break;
            default:
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://bpassregistration.verrus.com/register")));
                } catch (Exception e3) {
                    ExceptionExtensionKt.toTreat(e3);
                }
                break;
        }
    }
}
