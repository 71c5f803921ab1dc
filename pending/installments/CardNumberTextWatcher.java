package installments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import Sd.H_2;
import app.caldavo.CardBrandResolver;
import app.inputmask.AmexInputMask;
import app.inputmask.VisaInputMask;
import brand.CardBrand;
import cardtype.CardType;
import events.BrandChangedEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

/**
 * On each edit, finds brand candidates for the typed number. When the match changes, it switches
 * the selected brand and input mask, and it counts edits toward hiding the secondary view.
 */
public final class CardNumberTextWatcher implements TextWatcher {
    public final CardNumberRenderer owner;

    public CardNumberTextWatcher(CardNumberRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable it) {
        CardBrandResolver resolver = owner.brandResolver;
        TextInputLayout layout = owner.layout;
        // The error clears when the selected brand is allowed or the number is not valid.
        if (owner.allowedBrands.contains(owner.selectedBrand) || !owner.isValid()) {
            layout.setError(null);
        }

        // Lookup results are used only when the list is non-empty and its entry is not DEFAULT.
        // Otherwise candidates come from the local resolver and usingLookupResult is false.
        if (owner.lookupEnabled) {
            owner.candidates = (owner.panLookup.lookupBrands(String.valueOf(it)));
            if (!owner.candidates.isEmpty()) {
                Object match = H_2.C(owner.candidates);

                if (!Intrinsics.areEqual(
                        match, new CardBrand("DEFAULT")
                )) {
                    owner.usingLookupResult = true;
                } else {
                    owner.candidates = resolver.findBrandsForPan(String.valueOf(it));
                    owner.usingLookupResult = false;
                }
            } else {
                owner.candidates = resolver.findBrandsForPan(String.valueOf(it));
                owner.usingLookupResult = false;
            }
        } else {
            owner.candidates = resolver.findBrandsForPan(String.valueOf(it));
            owner.usingLookupResult = false;
        }

        CardBrand match = (CardBrand) H_2.C(owner.candidates);
        // Brand, event and mask change only when the match differs from the current selection and
        // the countdown is not locked.
        if (!Intrinsics.areEqual(owner.selectedBrand, match) && !owner.countdown.locked) {
            owner.selectedBrand = (match);
            EventBus.getDefault().post(new BrandChangedEvent(match));
            AmexInputMask newMask = owner.amexMask;
            VisaInputMask oldMask = owner.visaMask;

            // Mask swaps follow cardType. Each mask is removed before the other is added, so a
            // mask is never attached twice.
            if (match.equals(
                    new CardBrand("AMEX")
            ) && owner.cardType == CardType.DEFAULT) {
                TextView editText = layout.getEditText();
                Intrinsics.checkNotNull(editText);
                editText.removeTextChangedListener(oldMask);
                editText = layout.getEditText();
                Intrinsics.checkNotNull(editText);
                editText.addTextChangedListener(newMask);
                owner.cardType = CardType.AMEX;
            } else if (!match.equals(
                    new CardBrand("AMEX")
            ) && owner.cardType == CardType.AMEX) {
                TextView editText = layout.getEditText();
                Intrinsics.checkNotNull(editText);
                editText.removeTextChangedListener(newMask);
                editText = layout.getEditText();
                Intrinsics.checkNotNull(editText);
                editText.addTextChangedListener(oldMask);
                owner.cardType = CardType.DEFAULT;
            }
        }

        CardInputView cardInput = owner.cardInput;
        // Counts every text change. On the fifth the counter resets to 0 and the secondary view
        // hides, then the cycle repeats.
        if (++cardInput.state == 5) {
            cardInput.state = 0;
            cardInput.hideSecondaryView();
        }

    }

    @Override public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
