/*
 * Click handler created on each bind by TariffAdapter's holders; it passes its ContractInfo to the
 * adapter's itemClickListener.
 */
package app.tariff;

import app.media.model.ContractInfo;

import android.view.View;

public final class TariffClickListener implements View.OnClickListener {

    public final int kind;
    public final TariffAdapter adapter;
    public final ContractInfo item;

    public TariffClickListener(TariffAdapter adapter, ContractInfo contractInfo, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = contractInfo;
    }

    // Kind 0 comes from the loaded tariff holder, any other kind from the tariff card holder
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = TariffAdapter.LoadedTariffViewHolder.viewType;
                // The item captured at bind time is passed rather than a position, so a click
                // reports the contract shown when the row was last bound, even after list changes.
                this.adapter.itemClickListener.invoke(this.item);
                return;
            default:
                int i2 = TariffAdapter.TariffCardViewHolder.viewType;
                this.adapter.itemClickListener.invoke(this.item);
                return;
        }
    }
}
