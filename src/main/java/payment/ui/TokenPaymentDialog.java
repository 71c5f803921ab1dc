/*
 * Presents the payment form for a saved card token. The constructor shows the dialog and seeds the
 * payment data with the token id and the card's PAN. submitPayment adds the card's preset field
 * values and submits, and removeLocalFields strips those same preset names back out of a
 * PaymentData. Form configuration and the PAN field come from the token's card, and nothing is
 * kept across a Bundle save and restore.
 */
package payment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.datepicker.PaymentDialogFragment;

import app.payment2.EventCallback;

import app.payment7.CardEntry;
import app.payment7.CardSet;
import app.payment7.FieldType;
import app.payment7.Card2;
import app.payment7.FormField;

import brand.CardBrand;
import model.PaymentData;

import app.payment.PaymentSession;

import app.sheet.SheetSlideRunnable;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import org.json.JSONObject;

public class TokenPaymentDialog extends PaymentFormPresenter {

    public static final int INITIAL_STATE;

    public final CardEntry token;

    static {
        INITIAL_STATE = 0;
        new Companion(null);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public TokenPaymentDialog(CardEntry cardEntry, CardSet cardSet, lyra.callback.PaymentListener lyraHandler, PaymentSession paymentSession, FragmentManager fragmentManager, EventCallback engineHandler) {
        super(cardSet, lyraHandler, paymentSession, engineHandler);
        Intrinsics.checkNotNullParameter(cardEntry, "token");
        Intrinsics.checkNotNullParameter(cardSet, "dna");
        Intrinsics.checkNotNullParameter(lyraHandler, "lyraHandler");
        Intrinsics.checkNotNullParameter(paymentSession, "vadConfig");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(engineHandler, "engineHandlerListener");
        // Checked exceptions from the JSON puts or the lookup are rethrown unwrapped through
        // rethrow$.
        try {
            this.token = cardEntry;
            PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
            setDialogFragment(paymentDialogFragment);
            PaymentDialogFragment dialogFragment = getDialogFragment();
            dialogFragment.dna = cardSet;
            PaymentDialogFragment dialogFragment2 = getDialogFragment();
            dialogFragment2.presenter = this;
            PaymentDialogFragment dialogFragment3 = getDialogFragment();
            dialogFragment3.registrationNeeded = false;
            PaymentDialogFragment dialogFragment4 = getDialogFragment();
            // The dialog is shown before the PAN lookup, so a card without a PAN field fails
            // construction after show() has already been called.
            dialogFragment4.show(fragmentManager, "PaymentDialogFragment");
            JSONObject formData = this.getPaymentData();
            // Only the first PAN-type field is used; returning from inside the loop is what skips
            // the throw below.
            for (FormField formField : (ArrayList<FormField>) cardEntry.card.fields) {
                if (formField.getType() == FieldType.PAN) {
                    formData.put("pan", formField.value);
                    this.getPaymentData().put("paymentMethodToken", this.token.tokenId);
                    return;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * cardBrand is ignored and the base submit always receives null.
     */
    @Override
    public final void submitPayment(CardBrand cardBrand) {
        try {
            CardEntry cardEntry = this.token;
            // Preset fields hold values fixed by the saved card; they are written into the payment
            // data before the base submit runs.
            for (FormField formField : (ArrayList<FormField>) cardEntry.card.fields) {
                if (formField.preset) {
                    String name = formField.name;
                    Intrinsics.checkNotNull(name);
                    this.getPaymentData().put(name, formField.value);
                }
            }
            // The token's field list is copied into a new ArrayList, so setFieldKeys does not
            // receive the card's own list.
            setFieldKeys(new ArrayList<>(cardEntry.card.fields), true);
            setSubmitEnabled(false);
            super.submitPayment(null);
            setFormVisible(true, false);
            flush();
            // Posted to the main thread about 100 ms after the synchronous steps above finish.
            new Handler(Looper.getMainLooper()).postDelayed(new SheetSlideRunnable(this, 6), 100L);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Neither this method nor saveState calls super, so the base class's state is neither saved
     * nor restored for this dialog.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void saveState(Bundle bundle) {
    }

    /**
     * Undoes the copy in submitPayment: each preset field name is removed, and the same
     * PaymentData object is returned, changed in place. A preset field with a null name throws.
     */
    @Override
    public final PaymentData removeLocalFields(PaymentData paymentData) {
        Intrinsics.checkNotNullParameter(paymentData, "paymentData");
        for (FormField formField : (ArrayList<FormField>) this.token.card.fields) {
            if (formField.preset) {
                String name = formField.name;
                Intrinsics.checkNotNull(name);
                paymentData.remove(name);
            }
        }
        return paymentData;
    }

    @Override
    public final Card2 getPaymentConfig() {
        return this.token.card;
    }

    /**
     * Returns the first PAN-type field of the token's card; a card with none makes this throw
     * rather than return null.
     */
    @Override
    public final FormField getPanFieldConfig() {
        for (FormField formField : (ArrayList<FormField>) this.token.card.fields) {
            if (formField.getType() == FieldType.PAN) {
                return formField;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
