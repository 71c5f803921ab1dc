package payment.ui;

import app.datepicker.PaymentDialogFragment;

import app.engine.EngineHandler;

import app.form.CardSet;
import app.form.FormField;

import app.lyra.LyraHandler;

import app.payment.PaymentSession;

import b2.H_2;

import he.m_2;

public class CardPaymentDialog extends AppServices implements PaymentListener {

    /**
     * All five arguments are null-checked before the base constructor runs, so a null fails with
     * the parameter name shown in the check.
     */
    public CardPaymentDialog(CardSet cardSet, LyraHandler lyraHandler, PaymentSession paymentSession, H_2 fragmentManager, EngineHandler engineHandler) {
        m_2.f(cardSet, "dna");
        m_2.f(lyraHandler, "lyraHandler");
        m_2.f(paymentSession, "vadConfig");
        m_2.f(fragmentManager, "fragmentManager");
        m_2.f(engineHandler, "engineHandlerListener");
        super(cardSet, lyraHandler, paymentSession, engineHandler);
        // The fragment must be assigned before any getDialogFragment call, since every later step
        // reads it back through that getter.
        PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
        this.fragment = paymentDialogFragment;
        PaymentDialogFragment dialogFragment = getDialogFragment();
        dialogFragment.dna = cardSet;
        PaymentDialogFragment dialogFragment2 = getDialogFragment();
        dialogFragment2.presenter = this;
        PaymentDialogFragment dialogFragment3 = getDialogFragment();
        // Card payments ask the fragment for registration, unlike the token and Google Pay
        // dialogs, which set this to false.
        dialogFragment3.registrationNeeded = true;
        // Showing the fragment comes last so it already has its card set, presenter and
        // registration flag when it is attached.
        PaymentDialogFragment dialogFragment4 = getDialogFragment();
        dialogFragment4.j0(fragmentManager, "PaymentDialogFragment");
    }

    @Override
    public final FormField getPanField() {
        // The plain card flow uses a fresh pan field rather than one taken from a saved card.
        return new FormField(false, false, true, "pan");
    }
}
