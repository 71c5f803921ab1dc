/*
 * Reacts to a brand being picked from the spinner. It stores the picked CardBrand on the owner's
 * card presenter and pushes the brand's name into the owner's brand binder. From the second
 * selection on, it also posts a CvvChangedEvent carrying the presenter.
 */
package installments;

import android.view.View;
import android.widget.AdapterView;

import brand.CardBrand;
import events.CvvChangedEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BrandSelectedListener implements AdapterView.OnItemSelectedListener {
    public final List<CardBrand> brands;
    // The first selection posts no event.
    public boolean ignoreFirst = true;

    public final CardInputView owner;

    public BrandSelectedListener(CardInputView owner, List<CardBrand> brands) {
        this.owner = owner;
        this.brands = brands;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardNumberRenderer presenter = this.owner.cardPresenter;
        // The position indexes the same brand list the adapter shows, so this list and the
        // adapter's list must stay in the same order.
        CardBrand selected = this.brands.get(position);
        Intrinsics.checkNotNullParameter(selected, "<set-?>");
        presenter.selectedBrand = selected;
        CardBrand brand = this.owner.cardPresenter.selectedBrand;
        if (brand != null) {
            this.owner.brandBinder.setValue(brand.name);
        }

        // Android reports an initial selection when the spinner is first laid out. Skipping the
        // event on that first callback keeps setup from posting as if the user had changed the
        // brand. The presenter and binder are still updated.
        if (!this.ignoreFirst) {
            EventBus.getDefault().post(new CvvChangedEvent(this.owner.cardPresenter));
        } else {
            this.ignoreFirst = false;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
