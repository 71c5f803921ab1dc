/*
 * Click listener keyed by action. Both branches, for 0 and for any other value, only touch a
 * static member of MyAccountActivity or TicketFragment and then return. A click therefore changes
 * no state and starts nothing.
 */
package app.card;

import app.tariff.ui3.TicketFragment;

import android.view.View;

import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final int action;

    public PlaceholderClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyAccountActivity.Companion companion = MyAccountActivity.Companion;
                return;
            default:
                int position = TicketFragment.DEFAULT_POSITION;
                return;
        }
    }
}
