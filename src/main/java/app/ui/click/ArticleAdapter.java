/*
 * RecyclerView adapter that shows Article items as cards with a ticket count and a price, and
 * reports taps through two callbacks supplied by the caller. ListAdapter holds the current list,
 * and ArticleDiffCallback decides which rows changed when a new list is submitted. Each bind
 * attaches new ArticleClickListener objects that pass the bound Article to onItemClickListener or
 * onInfoClickListener.
 */
package app.ui.click;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.binding2.ImageTextBindingBase;
import app.binding2.ImageTextCardBinding;

import app.payment4.PaymentUtils;

public final class ArticleAdapter extends ListAdapter {
    public final Function1 onInfoClickListener;
    public final Function1 onItemClickListener;

    public final class ArticleViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;
        public final ImageTextBindingBase binding;
        public ArticleViewHolder(ImageTextBindingBase itemTariffBinding) {
            super(itemTariffBinding.getRoot());
            this.binding = itemTariffBinding;
        }
    }

    /**
     * areItemsTheSame counts a row as the same item when its name and id match. areContentsTheSame
     * also compares currency, price and code, so a price change redraws that row in place rather
     * than as a removal plus an insert.
     */
    public static final class ArticleDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            Article oldTariff = (Article) oldItem;
            Article newTariff = (Article) newItem;
            return Intrinsics.areEqual(oldTariff.getCurrency(), newTariff.getCurrency()) &&
                    oldTariff.getPrice() == newTariff.getPrice() &&
                    Intrinsics.areEqual(oldTariff.getArticleName(), newTariff.getArticleName()) &&
                    Intrinsics.areEqual(oldTariff.getArticleCode(), newTariff.getArticleCode()) &&
                    oldTariff.getArticleId() == newTariff.getArticleId();
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            Article oldTariff = (Article) oldItem;
            Article newTariff = (Article) newItem;
            return Intrinsics.areEqual(oldTariff.getArticleName(), newTariff.getArticleName()) &&
                    oldTariff.getArticleId() == newTariff.getArticleId();
        }
    }

    public ArticleAdapter(Function1 itemClickListener, Function1 infoClickListener) {
        super(new ArticleDiffCallback());
        this.onItemClickListener = itemClickListener;
        this.onInfoClickListener = infoClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is used only for layout parameters and attachToRoot is false, because
        // RecyclerView attaches the row view itself.
        ImageTextCardBinding inflated = new ImageTextCardBinding(null, LayoutInflater.from(parent.getContext()).inflate(2131558515, parent, false));
        // item_tariff also holds the older AchatFragment's row; its info button is not this row's.
        inflated.getRoot().findViewById(eu.zensarel.nfcniceticket.R.id.info_tariff).setVisibility(View.GONE);
        ImageTextBindingBase binding = (ImageTextBindingBase) inflated;
        return new ArticleViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        Object item = getItem(position);
        Article article = (Article) item;

        ImageTextBindingBase binding = articleHolder.binding;

        TextView subtitleView = binding.subtitleView;
        // The text is the raw count followed by the plural word chosen for that count, for example
        // 3 with the word resolved for 3. A null count prints as "null" in the text, while the
        // plural lookup uses 0.
        Integer nbOfTickets = article.getNbOfTickets();
        Resources resources = binding.getRoot().getContext().getResources();
        Integer nbOfTickets2 = article.getNbOfTickets();
        CharSequence quantityText = resources.getQuantityText(2131886080, nbOfTickets2 != null ? nbOfTickets2.intValue() : 0);
        subtitleView.setText(nbOfTickets + " " + quantityText);

        // Selecting the view is what allows a TextView with marquee ellipsizing to scroll.
        binding.subtitleView.setSelected(true);
        // The euro sign is fixed here and does not come from the article's currency.
        binding.titleView.setText(PaymentUtils.formatPrice(article.getPrice()) + " €");

        View root = binding.getRoot();
        ArticleAdapter adapter = ArticleAdapter.this;

        // New listeners are made on each bind so that a recycled holder reports the article it now
        // shows. Kind 0 is set on the whole card and kind 1 on the image.
        root.setOnClickListener(new ArticleClickListener(adapter, article, 0));
        binding.imageView.setOnClickListener(new ArticleClickListener(adapter, article, 1));
    }
}
