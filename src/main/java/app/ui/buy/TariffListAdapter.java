/*
 * RecyclerView ListAdapter that shows each TicketItem as an icon row: the subtitle shows the
 * item's title, the title shows its price in euros, and taps on the row or its icon go through
 * TariffClickListener to the two callbacks given to the constructor. TariffDiffCallback decides
 * item identity and content equality when a new list is submitted.
 */
package app.ui.buy;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.IconRowBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.payment4.PaymentUtils;
import app.ticket.model.TicketItem;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * Represents the tariff list adapter, responsible for binding
 * tariff data to the recycler view.
 */
public final class TariffListAdapter extends ListAdapter {

    /**
     * Invoked with the TicketItem when a whole row is tapped.
     */
    public final Function1 itemClickListener;
    /**
     * Invoked with the TicketItem when the row's icon is tapped.
     */
    public final Function1 infoClickListener;

    public TariffListAdapter(Function1 itemClickListener,
                             Function1 infoClickListener) {
        // The diff callback is handed to ListAdapter so submitted lists are compared by
        // TariffDiffCallback.
        super(new TariffDiffCallback());
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(infoClickListener, "infoClickListener");
        this.itemClickListener = itemClickListener;
        this.infoClickListener = infoClickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TariffViewHolder holder = (TariffViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        final TicketItem ticketItem = (TicketItem) item;
        final IconRowBinding binding = holder.binding;

        try {
            String title;
            // A null title is shown as an empty string.
            binding.subtitleText.setText(((title = ticketItem.getTitle()) == null) ? "" : title);
            // The amount is divided by 100 as a double before formatting, and a space and the euro
            // sign are appended; an amount of 250 gives formatPrice(2.5).
            binding.titleText.setText(PaymentUtils.formatPrice(
                    (double) ticketItem.getAmount() / 100
            ) + " \u20ac");
            // Both listeners are recreated on every bind, so a recycled holder always reports the
            // item at its current position.
            binding.getRoot().setOnClickListener(new TariffClickListener(this, ticketItem, 0));
            binding.iconView.setOnClickListener(new TariffClickListener(this, ticketItem, 1));
        } catch (Exception e) {
            // A failure part-way through binding is only logged, which can leave the row partly
            // filled.
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        IconRowBinding inflate = IconRowBinding.inflate(from, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new TariffViewHolder(inflate);
    }

    /**
     * Represents a tariff item presented as a view holder in the adapter.
     */
    public final class TariffViewHolder extends RecyclerView.ViewHolder {

        public static final int placeholder = 0;
        public final IconRowBinding binding;

        public TariffViewHolder(final IconRowBinding itemTariffBinding) {
            super(itemTariffBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemTariffBinding, "itemTariffBinding");
            binding = itemTariffBinding;
        }
    }

    /**
     * Callback that defines how tariff items are compared.
     */
    public static final class TariffDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(Object object, Object object2) {
            TicketItem ticketItem = (TicketItem) object;
            TicketItem ticketItem2 = (TicketItem) object2;
            return ticketItem.getAmount() == ticketItem2.getAmount() &&
                    ticketItem.getProductCode() == ticketItem2.getProductCode();
        }

        @Override
        public boolean areContentsTheSame(Object object, Object object2) {
            TicketItem ticketItem = (TicketItem) object;
            TicketItem ticketItem2 = (TicketItem) object2;
            return ticketItem.getItemId() == ticketItem2.getItemId();
        }

    }
}
