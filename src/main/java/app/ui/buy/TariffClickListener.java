/*
 * Routes a tariff row click to one of the adapter's two callbacks with the row's TicketItem:
 * action 0 calls itemClickListener, and any other value calls infoClickListener.
 */
package app.ui.buy;

import app.ticket.model.TicketItem;

import android.view.View;

/**
 * Handles recycler view click events
 */
public final class TariffClickListener implements View.OnClickListener {

    // selects which listener of the adapter is invoked
    public final int action;

    public final TariffListAdapter adapter;
    public final TicketItem item;

    /**
     * The item is fixed when onBindViewHolder creates the listener, so each rebind installs a new
     * listener that carries the row's current item.
     */
    public TariffClickListener(final TariffListAdapter adapter, TicketItem item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            case 0: {
                int unused = TariffListAdapter.TariffViewHolder.placeholder;
                adapter.itemClickListener.invoke(item);
                break;
            }
            default: {
                int unused = TariffListAdapter.TariffViewHolder.placeholder;
                adapter.infoClickListener.invoke(item);
            }
        }
    }
}
