/*
 * Drives the payment form for a Google Pay payment. The constructor puts the wallet JSON and a
 * "GooglePay" method token into the payment data, and requestAgreement posts the same JSON with an
 * agreement id to the session's payload-info URL. Once googlePayToken is set, the form
 * configuration, PAN field and submitted preset values come from that card entry. Until then the
 * base configuration is used, and submitPayment shows the empty state instead of submitting.
 */
package payment.ui;

import android.os.Bundle;
import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.widget.ScrollView;

import app.binding.PaymentViewBinder;

import app.core.ClientHolder;

import app.datepicker.PaymentDialogFragment;

import app.payment2.EventCallback;

import app.payment7.CardEntry;
import app.payment7.CardSet;
import app.payment7.FieldType;
import app.payment7.Card2;
import app.payment7.FormField;

import wallet.WalletPaymentData;

import app.http.RequestHeaders;

import databinding.ActivityListLoadedTariffBinding;

import brand.CardBrand;

import app.payment.PaymentApi;
import app.payment.PaymentSession;

import app.sheet.SheetSlideRunnable;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import org.json.JSONObject;

public class GooglePayPaymentDialog extends PaymentFormPresenter {

    public static final int INITIAL_STATE;

    public final WalletPaymentData paymentInfo;

    public final FragmentManager fragmentManager;

    /**
     * Not assigned within this class; whether it is null decides the branch taken by
     * submitPayment, getPaymentConfig and getPanFieldConfig.
     */
    public CardEntry googlePayToken;

    /**
     * Written to the Bundle by saveState; restoreState reads that value into the form data's "pan"
     * entry, not back into this field.
     */
    public String panData;

    static {
        INITIAL_STATE = 0;
        new Companion(null);
    }

    public GooglePayPaymentDialog(WalletPaymentData googlePayPaymentInfo, CardSet cardSet, lyra.callback.PaymentListener lyraHandler, PaymentSession paymentSession, FragmentManager fragmentManager, EventCallback engineHandler) {
        super(cardSet, lyraHandler, paymentSession, engineHandler);
        Intrinsics.checkNotNullParameter(googlePayPaymentInfo, "googlePayPaymentInfo");
        Intrinsics.checkNotNullParameter(cardSet, "dna");
        Intrinsics.checkNotNullParameter(lyraHandler, "lyraHandler");
        Intrinsics.checkNotNullParameter(paymentSession, "vadConfig");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(engineHandler, "engineHandlerListener");
        // The JSON parse below can throw the checked JSONException, which the catch passes on
        // unwrapped through rethrow$. The fragment is configured but show() is not called in this
        // constructor.
        try {
            this.paymentInfo = googlePayPaymentInfo;
            this.fragmentManager = fragmentManager;
            PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
            setDialogFragment(paymentDialogFragment);
            PaymentDialogFragment dialogFragment = getDialogFragment();
            dialogFragment.dna = cardSet;
            PaymentDialogFragment dialogFragment2 = getDialogFragment();
            dialogFragment2.presenter = this;
            PaymentDialogFragment dialogFragment3 = getDialogFragment();
            dialogFragment3.registrationNeeded = false;
            this.getPaymentData().put("paymentMethodToken", "GooglePay");
            this.getPaymentData().put("paymentMethodValue", new JSONObject(googlePayPaymentInfo.json));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void submitPayment(CardBrand cardBrand) {
        // The cardBrand argument is not used; the base submit always receives null.
        try {
            CardEntry token = this.googlePayToken;
            if (token != null) {
                // Each preset field's value is copied into the payment data under its field name
                // before the base submit runs; a preset field with a null name throws.
                for (FormField formField : (ArrayList<FormField>) token.card.fields) {
                    if (formField.preset) {
                        String name = formField.name;
                        Intrinsics.checkNotNull(name);
                        this.getPaymentData().put(name, formField.value);
                    }
                }
                // getPaymentConfig returns the token's card here, so these are the token's own
                // fields, copied into a new list.
                setFieldKeys(new ArrayList<>(getPaymentConfig().fields), true);
                setSubmitEnabled(false);
                super.submitPayment(null);
                setFormVisible(true, false);
                flush();
                // Runs on the main thread about 100 ms later, after the calls above have returned.
                new Handler(Looper.getMainLooper()).postDelayed(new SheetSlideRunnable(this, 5), 100L);
                return;
            }
            // No token: nothing is submitted; the scroll view is hidden and the empty state shown.
            // The binding must already exist or this throws.
            ActivityListLoadedTariffBinding binding = getDialogFragment().binding;
            Intrinsics.checkNotNull(binding);
            ((ScrollView) binding.scrollView).setVisibility(View.GONE);
            showEmptyState();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void requestAgreement(String agreementUuid) {
        try {
            ClientHolder clientHolder = new ClientHolder(this, 10);
            PaymentApi paymentApi = this.api;
            WalletPaymentData paymentInfo = this.paymentInfo;
            Intrinsics.checkNotNullParameter(paymentInfo, "paymentData");
            // Reparsed on each call, so malformed wallet JSON fails here and is rethrown
            // unchecked. If agreementUuid is null, JSONObject.put drops the key and the body goes
            // out without it.
            JSONObject payload = new JSONObject(paymentInfo.json);
            PaymentSession vadConfig = getVadConfig();
            String publicKey = vadConfig.publicKey;
            JSONObject body = new JSONObject();
            body.put("publicKey", publicKey);
            body.put("payload", payload);
            body.put("payloadType", "GOOGLEPAY");
            body.put("agreementUuid", agreementUuid);
            LinkedHashMap headers = RequestHeaders.build(RequestHeaders.defaults(), vadConfig);
            paymentApi.post(vadConfig.payloadInfosUrl, body, headers, new PaymentViewBinder(clientHolder, paymentApi, vadConfig, 4));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(bundle, "outState");
            // If the bundle lacks this entry, the null string makes JSONObject.put remove "pan"
            // from the form data; this happens before the base class restores its own state.
            String string = bundle.getString("panDataFromGooglePay");
            JSONObject formData = this.getPaymentData();
            formData.put("pan", string);
            super.restoreState(bundle);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        bundle.putString("panDataFromGooglePay", this.panData);
        super.saveState(bundle);
    }

    @Override
    public final Card2 getPaymentConfig() {
        CardEntry cardEntry = this.googlePayToken;
        if (cardEntry != null) {
            return cardEntry.card;
        }
        return super.getPaymentConfig();
    }

    @Override
    public final FormField getPanFieldConfig() {
        CardEntry cardEntry = this.googlePayToken;
        if (cardEntry != null) {
            for (FormField formField : (ArrayList<FormField>) cardEntry.card.fields) {
                if (formField.getType() == FieldType.PAN) {
                    return formField;
                }
            }
            // A token card with no PAN-type field is treated as an error; when there are several,
            // the first one wins.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return new FormField(true, true, true, "pan");
    }

    /**
     * Throws any Throwable unwrapped and without a throws clause, because T is inferred as
     * unchecked at the call site. The RuntimeException return type only lets callers write throw
     * rethrow$(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
