/*
 * Click handler that ArticleAdapter creates for each bound row. It keeps the adapter, the row's
 * Article and a click kind. On a click it passes the Article to the adapter's item callback for
 * kind 0, or to its info callback for any other value.
 */
package app.ui.click;

import android.view.View;

import eu.zensarel.sdkticketing.tariff.domain.entities.Article;

public final class ArticleClickListener implements View.OnClickListener {
    /**
     * position is a click kind, not a list index: ArticleAdapter passes 0 for the card and 1 for
     * the image.
     */
    public final int position;
    public final ArticleAdapter adapter;
    public final Article article;

    public ArticleClickListener(ArticleAdapter adapter, Article article, int position) {
        this.position = position;
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        int clickType = position;
        Article article = this.article;

        ArticleAdapter adapter = this.adapter;

        // 0: the whole item was clicked, otherwise the info button
        switch (clickType) {
            case 0:
                int itemDefaultPosition = ArticleAdapter.ArticleViewHolder.DEFAULT_POSITION;
                adapter.onItemClickListener.invoke(article);
                return;
            default:
                int infoDefaultPosition = ArticleAdapter.ArticleViewHolder.DEFAULT_POSITION;
                adapter.onInfoClickListener.invoke(article);
                return;
        }
    }
}
