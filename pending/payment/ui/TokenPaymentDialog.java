package payment.ui;

import Sd.x_2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.datepicker.PaymentDialogFragment;

import app.engine.EngineHandler;

import app.form.CardEntry;
import app.form.CardSet;
import app.form.FieldType;
import app.form.FormConfig;
import app.form.FormField;

import app.lyra.LyraHandler;

import app.model.CardBrand;
import app.model.PaymentData;

import app.payment.PaymentSession;

import app.sheet.SheetSlideRunnable;

import b2.H_2;

import he.m_2;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import org.json.JSONObject;

/**
 * Payment dialog for a saved card token; the token's card supplies both config and fields.
 */
public class TokenPaymentDialog extends AppServices {

    public static final int INITIAL_STATE;

    public final CardEntry token;

    static {
        INITIAL_STATE = 0;
        new Companion(null);
    }

    public static final class Companion {
        public Companion(he.g_2 marker) {
        }
    }

    public TokenPaymentDialog(CardEntry cardEntry, CardSet cardSet, LyraHandler lyraHandler, PaymentSession paymentSession, H_2 fragmentManager, EngineHandler engineHandler) {
        m_2.f(cardEntry, "token");
        m_2.f(cardSet, "dna");
        m_2.f(lyraHandler, "lyraHandler");
        m_2.f(paymentSession, "vadConfig");
        m_2.f(fragmentManager, "fragmentManager");
        m_2.f(engineHandler, "engineHandlerListener");
        super(cardSet, lyraHandler, paymentSession, engineHandler);
        try {
            this.token = cardEntry;
            PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
            this.fragment = paymentDialogFragment;
            PaymentDialogFragment dialogFragment = getDialogFragment();
            dialogFragment.dna = cardSet;
            PaymentDialogFragment dialogFragment2 = getDialogFragment();
            dialogFragment2.presenter = this;
            PaymentDialogFragment dialogFragment3 = getDialogFragment();
            dialogFragment3.registrationNeeded = false;
            PaymentDialogFragment dialogFragment4 = getDialogFragment();
            // The fragment is shown before the pan is looked up, so a token without a pan field
            // throws after the dialog is already shown.
            dialogFragment4.j0(fragmentManager, "PaymentDialogFragment");
            JSONObject formData = this.formData;
            for (FormField formField : (ArrayList<FormField>) cardEntry.card.fields) {
                if (formField.getType() == FieldType.PAN) {
                    // Stops at the first pan field; the return is what skips the exception below.
                    formData.put("pan", formField.value);
                    this.formData.put("paymentMethodToken", this.token.token);
                    return;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void submitPayment(CardBrand cardBrand) {
        try {
            CardEntry cardEntry = this.token;
            for (FormField formField : (ArrayList<FormField>) cardEntry.card.fields) {
                if (formField.internal) {
                    String name = formField.name;
                    m_2.c(name);
                    this.formData.put(name, formField.value);
                }
            }
            // Uses the token's key set, fixed for this dialog, before the base submit builds the
            // request.
            setFieldKeys(x_2.c(cardEntry.card.keys), true);
            setSubmitEnabled(false);
            super.submitPayment(null);
            setFormVisible(true, false);
            flush();
            // Same 100 ms delayed slide as the Google Pay flow, with its own mode value.
            new Handler(Looper.getMainLooper()).postDelayed(new SheetSlideRunnable(this, 6), 100L);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // Restore and save keep nothing, so a recreated dialog starts only from the token passed
        // in.
        m_2.f(bundle, "outState");
    }

    @Override
    public final void saveState(Bundle bundle) {
    }

    @Override
    public final PaymentData removeLocalFields(PaymentData paymentData) {
        m_2.f(paymentData, "paymentData");
        for (FormField formField : (ArrayList<FormField>) this.token.card.fields) {
            if (formField.internal) {
                String name = formField.name;
                m_2.c(name);
                paymentData.remove(name);
            }
        }
        return paymentData;
    }

    @Override
    public final FormConfig getPaymentConfig() {
        return this.token.card;
    }

    @Override
    public final FormField getPanField() {
        // The token must contain a pan field, otherwise this throws NoSuchElementException.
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
