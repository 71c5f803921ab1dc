/*
 * Displays Tariff items in a RecyclerView. Each row shows the tariff element's name and a
 * formatted euro price, and taps go through TariffClickListener to the two callbacks given at
 * construction. TariffDiffCallback lets submitList work out which rows are the same item and which
 * must be rebound.
 */
package app.tariff.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding2.ImageTextBindingBase;
import app.binding2.ImageTextCardBinding;
import app.payment4.PaymentUtils;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class TariffListAdapter extends ListAdapter {
    /**
     * Receives the tariff when a row's image view is tapped.
     */
    public final Function1 infoClickListener;
    /**
     * Receives the tariff when anywhere else on a row is tapped.
     */
    public final Function1 itemClickListener;

    public final class TariffViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextBindingBase binding;
        public static final int viewType = 0;

        public TariffViewHolder(ImageTextBindingBase itemTariffBinding) {
            super(itemTariffBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemTariffBinding, "itemTariffBinding");
            this.binding = itemTariffBinding;
        }
    }

    public TariffListAdapter(Function1 itemClickListener, Function1 infoClickListener) {
        super(new TariffDiffCallback());
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(infoClickListener, "infoClickListener");
        this.itemClickListener = itemClickListener;
        this.infoClickListener = infoClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes that only Tariff values are ever submitted to this adapter.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        Tariff tariff = (Tariff) item;
        ImageTextBindingBase imageTextBindingBase = ((TariffViewHolder) holder).binding;
        TextView textView = imageTextBindingBase.subtitleView;
        TextView textView2 = imageTextBindingBase.titleView;
        TariffElement tariffElement = tariff.tariffElement;
        // A tariff without an element sets null, which TextView shows as empty text.
        textView.setText(tariffElement != null ? tariffElement.getName() : null);
        // The selected state lets a marquee-ellipsized subtitle scroll when the name is too long
        // to fit.
        imageTextBindingBase.subtitleView.setSelected(true);
        Article[] articleArr = tariff.articles;
        // More than one article uses the items_tariff_article format with the price and euro sign
        // as its arguments. Zero, one or a null array shows the price, a space and the euro sign
        // instead.
        if ((articleArr != null ? articleArr.length : 0) > 1) {
            String priceText = textView2.getContext().getString(R.string.items_tariff_article, PaymentUtils.formatPrice(tariff.price), "\u20ac");
            textView2.setText(priceText);
        } else {
            textView2.setText(PaymentUtils.formatPrice(tariff.price) + " \u20ac");
        }
        // Listeners are set again on every bind, so a recycled row always reports the tariff it is
        // showing now and not one from an earlier position.
        imageTextBindingBase.getRoot().setOnClickListener(new TariffClickListener(this, tariff, 0));
        imageTextBindingBase.imageView.setOnClickListener(new TariffClickListener(this, tariff, 1));
    }

    /**
     * The viewType argument is not read, so every row is inflated from the same item_tariff
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself and rejects a view
        // that already has a parent.
        ImageTextCardBinding binding = new ImageTextCardBinding(null, from.inflate(R.layout.item_tariff, parent, false));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // item_tariff also holds the older AchatFragment's row; its info button is not this row's.
        binding.getRoot().findViewById(R.id.info_tariff).setVisibility(android.view.View.GONE);
        return new TariffViewHolder((ImageTextBindingBase) binding);
    }

    public static final class TariffDiffCallback extends DiffUtil.ItemCallback {
        // Same contents: equal currency, price, availability, discontinuation and name.
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            Tariff tariff = (Tariff) obj;
            Tariff tariff2 = (Tariff) obj2;
            // If the currency, price or either flag differs, the row is rebound. The name is
            // compared last, after the cheaper field checks.
            if (!Intrinsics.areEqual(tariff.currency, tariff2.currency) || tariff.price != tariff2.price || tariff.available != tariff2.available || tariff.discontinued != tariff2.discontinued) {
                return false;
            }
            TariffElement tariffElement = tariff.tariffElement;
            String str = tariffElement != null ? tariffElement.getName() : null;
            TariffElement tariffElement2 = tariff2.tariffElement;
            return Intrinsics.areEqual(str, tariffElement2 != null ? tariffElement2.getName() : null);
        }

        // Same item: equal name and id of the tariff element.
        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            Tariff tariff = (Tariff) obj;
            Tariff tariff2 = (Tariff) obj2;
            TariffElement tariffElement = tariff.tariffElement;
            String str = tariffElement != null ? tariffElement.getName() : null;
            TariffElement tariffElement2 = tariff2.tariffElement;
            // Tariffs without elements have a null name and id, so any two of them count as the
            // same item.
            if (!Intrinsics.areEqual(str, tariffElement2 != null ? tariffElement2.getName() : null)) {
                return false;
            }
            TariffElement tariffElement3 = tariff.tariffElement;
            String str2 = tariffElement3 != null ? tariffElement3.getId() : null;
            TariffElement tariffElement4 = tariff2.tariffElement;
            return Intrinsics.areEqual(str2, tariffElement4 != null ? tariffElement4.getId() : null);
        }
    }
}
