package app.ui.click;

import U1.l_2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.z_2;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;

import ge.k_2;

import he.m_2;

import app.binding2.ImageTextBindingBase;

import x2.i;

import app.payment4.PaymentUtils;

/**
 * Shows one Article per row and passes the clicked Article to the item or the info listener.
 */
public final class ArticleAdapter extends z_2 {
    public final k_2 onInfoClickListener;
    public final k_2 onItemClickListener;

    public final class ArticleViewHolder extends RecyclerView.o_2 {
        public static final int DEFAULT_POSITION = 0;
        public final ImageTextBindingBase binding;
        public ArticleViewHolder(ImageTextBindingBase itemTariffBinding) {
            super(itemTariffBinding.d);
            this.binding = itemTariffBinding;
        }
    }

    /**
     * Compares Article rows so the list can update only the rows that changed.
     */
    public static final class ArticleDiffCallback extends i {
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            Article oldTariff = (Article) oldItem;
            Article newTariff = (Article) newItem;
            return m_2.b(oldTariff.getCurrency(), newTariff.getCurrency()) &&
                    oldTariff.getPrice() == newTariff.getPrice() &&
                    m_2.b(oldTariff.getArticleName(), newTariff.getArticleName()) &&
                    m_2.b(oldTariff.getArticleCode(), newTariff.getArticleCode()) &&
                    oldTariff.getArticleId() == newTariff.getArticleId();
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            Article oldTariff = (Article) oldItem;
            Article newTariff = (Article) newItem;
            return m_2.b(oldTariff.getArticleName(), newTariff.getArticleName()) &&
                    oldTariff.getArticleId() == newTariff.getArticleId();
        }
    }

    public ArticleAdapter(k_2 itemClickListener, k_2 infoClickListener) {
        super(new ArticleDiffCallback());
        this.onItemClickListener = itemClickListener;
        this.onInfoClickListener = infoClickListener;
    }

    @Override
    public final RecyclerView.o_2 e(ViewGroup parent, int viewType) {
        // The binding is cast to ImageTextBindingBase, so the layout must produce that binding
        // type.
        l_2 inflated = U1.e_2.b(LayoutInflater.from(parent.getContext()), 2131558515, parent, false);
        ImageTextBindingBase binding = (ImageTextBindingBase) inflated;
        return new ArticleViewHolder(binding);
    }

    @Override
    public final void d(RecyclerView.o_2 holder, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        Object item = f(position);
        Article article = (Article) item;

        ImageTextBindingBase binding = articleHolder.binding;

        // Builds the subtitle as the count plus a plural word, such as "3 tickets".
        TextView subtitleView = binding.subtitleView;
        Integer nbOfTickets = article.getNbOfTickets();
        Resources resources = binding.d.getContext().getResources();
        Integer nbOfTickets2 = article.getNbOfTickets();
        // A null ticket count chooses the plural form for 0, while the text above still shows
        // "null".
        CharSequence quantityText = resources.getQuantityText(2131886080, nbOfTickets2 != null ? nbOfTickets2.intValue() : 0);
        subtitleView.setText(nbOfTickets + " " + quantityText);

        // Selection is set so a long subtitle can scroll.
        binding.subtitleView.setSelected(true);
        // The price always shows a euro sign, whatever currency the article has.
        binding.titleView.setText(PaymentUtils.formatAmount(article.getPrice()) + " €");

        View root = binding.d;
        ArticleAdapter adapter = ArticleAdapter.this;

        // Code 0 is a click on the whole row, 1 is a click on the info image.
        root.setOnClickListener(new ArticleClickListener(adapter, article, 0));
        binding.imageView.setOnClickListener(new ArticleClickListener(adapter, article, 1));
    }
}
