package installments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.caldavo.CardBrandResolver;
import app.inputmask.AmexInputMask;
import app.inputmask.VisaInputMask;
import brand.CardBrand;
import cardtype.CardType;
import events.BrandChangedEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Re-resolves the card brand after every edit of the card number field. It takes candidate brands
 * either from the PAN lookup or from the local resolver and records on the owner whether brand
 * priority may be ignored. When the first candidate differs from the current selection, it selects
 * that brand and posts a BrandChangedEvent. It also swaps the field between the AMEX and Visa
 * input masks, with cardType tracking which mask is attached. Each edit also advances the card
 * input's counter, which hides the secondary view after five edits.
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
        // The error is cleared while the selected brand is supported or the number is not yet
        // valid. An existing error stays only for a valid number whose brand is unsupported.
        if (owner.supportedBrands.contains(owner.selectedBrand) || !owner.isValid()) {
            layout.setError(null);
        }

        // Lookup results (the BIN ranges) are used only when the list is non-empty and its entry is
        // not DEFAULT. Otherwise the brands come from the local resolver (the test cards) and keep
        // the configured priority.
        if (owner.lookupEnabled) {
            // String.valueOf turns a null Editable into the text "null", so the lookup always
            // receives a string.
            owner.brands = (owner.panLookup.findBrandsForPan(String.valueOf(it)));
            if (!owner.brands.isEmpty()) {
                Object match = CollectionsKt.first(owner.brands);

                if (!Intrinsics.areEqual(
                        match, new CardBrand("DEFAULT")
                )) {
                    owner.ignoreBrandPriority = true;
                } else {
                    owner.brands = resolver.findBrandsForPan(String.valueOf(it));
                    owner.ignoreBrandPriority = false;
                }
            } else {
                owner.brands = resolver.findBrandsForPan(String.valueOf(it));
                owner.ignoreBrandPriority = false;
            }
        } else {
            owner.brands = resolver.findBrandsForPan(String.valueOf(it));
            owner.ignoreBrandPriority = false;
        }

        // CollectionsKt.first throws NoSuchElementException on an empty list. The local resolver
        // must therefore return at least one brand, because an empty lookup result already falls
        // back to it.
        CardBrand match = (CardBrand) CollectionsKt.first(owner.brands);
        // Brand, event and mask change only when the match differs from the current selection.
        if (!Intrinsics.areEqual(owner.selectedBrand, match)) {
            owner.selectedBrand = (match);
            EventBus.getDefault().post(new BrandChangedEvent(match));
            AmexInputMask newMask = owner.amexMask;
            VisaInputMask oldMask = owner.visaMask;

            // Removing one mask before adding the other keeps exactly one formatter on the field.
            // cardType guards the swap, so repeated AMEX matches do not add the AMEX mask twice.
            // For example, an AMEX match with cardType DEFAULT attaches the AMEX mask and sets
            // AMEX. A later non-AMEX match restores the Visa mask and DEFAULT.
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
        // The counter grows on every edit. Edits one to four do nothing here. The fifth resets it
        // to 0 and hides the secondary view, so the count starts again.
        if (++cardInput.state == 5) {
            cardInput.state = 0;
            cardInput.hideSecondaryView();
        }

    }

    @Override public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
