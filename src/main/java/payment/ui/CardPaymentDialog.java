package payment.ui;

import app.datepicker.PaymentDialogFragment;

import app.payment2.EventCallback;

import app.payment7.Card2;
import app.payment7.CardSet;
import app.payment7.FormField;

import app.payment.PaymentSession;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public class CardPaymentDialog extends PaymentFormPresenter implements PaymentListener {

    /**
     * All five arguments are null-checked right after the base constructor (which checks its four
     * itself), so a null fails with the parameter name shown in the check.
     */
    public CardPaymentDialog(CardSet cardSet, lyra.callback.PaymentListener lyraHandler, PaymentSession paymentSession, FragmentManager fragmentManager, EventCallback engineHandler) {
        super(cardSet, lyraHandler, paymentSession, engineHandler);
        Intrinsics.checkNotNullParameter(cardSet, "dna");
        Intrinsics.checkNotNullParameter(lyraHandler, "lyraHandler");
        Intrinsics.checkNotNullParameter(paymentSession, "vadConfig");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(engineHandler, "engineHandlerListener");
        // The fragment must be assigned before any getDialogFragment call, since every later step
        // reads it back through that getter.
        PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
        setDialogFragment(paymentDialogFragment);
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
        dialogFragment4.show(fragmentManager, "PaymentDialogFragment");
    }

    @Override
    public final FormField getPanFieldConfig() {
        // The plain card flow uses the form token's own pan field (with its rules, such as the Luhn
        // check) rather than one taken from a saved card; a fresh one if the token has none.
        for (Card2 card : getDna().cards) {
            if (card.brand.name.equals("DEFAULT") && card.findField("pan") != null) {
                return card.findField("pan");
            }
        }
        return new FormField(false, false, true, "pan");
    }
}
