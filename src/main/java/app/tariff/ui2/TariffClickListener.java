/*
 * Click handler that TariffListAdapter attaches to a tariff row. It keeps the adapter and that
 * row's tariff, and on a click it passes the tariff to one of the adapter's two Function1
 * callbacks.
 */
package app.tariff.ui2;

import android.view.View;

import eu.zensarel.sdkticketing.types.tariff.Tariff;

// kind 0 forwards to the item listener, any other kind to the info listener.
public final class TariffClickListener implements View.OnClickListener {
    public final int kind;
    public final TariffListAdapter adapter;
    public final Tariff tariff;

    /**
     * The adapter builds kind 0 for the whole row and kind 1 for its image view, so a tap on the
     * image reaches the info listener.
     */
    public TariffClickListener(TariffListAdapter tariffListAdapter, Tariff tariff, int kind) {
        this.kind = kind;
        this.adapter = tariffListAdapter;
        this.tariff = tariff;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Tariff tariff = this.tariff;
        TariffListAdapter tariffListAdapter = this.adapter;
        switch (i) {
            case 0: {
                int viewType = TariffListAdapter.TariffViewHolder.viewType;
                // The tariff passed is the one bound when the listener was made, not the item now
                // at this adapter position.
                tariffListAdapter.itemClickListener.invoke(tariff);
                break;
            }
            default: {
                int viewType = TariffListAdapter.TariffViewHolder.viewType;
                tariffListAdapter.infoClickListener.invoke(tariff);
                break;
            }
        }
    }
}
