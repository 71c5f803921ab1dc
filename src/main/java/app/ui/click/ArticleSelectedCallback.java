/*
 * Callback run with the chosen article: it closes the selection screen, then starts the HCE
 * payment screen with the article's code, the serialized tariff and a quantity of 1.
 */
package app.ui.click;

import kotlin.Unit;

import android.content.Intent;

import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleSelectionBeforeConfirmationActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;

import kotlin.jvm.functions.Function1;

import app.errors.Errors;

/** Rappel de sélection d'article : ferme l'écran et ouvre le paiement HCE pour l'article choisi. */
public final class ArticleSelectedCallback implements Function1 {
    public final int action;
    public final ArticleSelectionBeforeConfirmationActivity activity;

    public ArticleSelectedCallback(ArticleSelectionBeforeConfirmationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        Article article = (Article) arg;
        switch (action) {
            case 0:
            default:
                try {
                    activity.finish();
                    Intent intent = new Intent(activity, ProceedHCEPaymentComponentActivity.class);
                    String articleCode = article.getArticleCode();
                    intent.putExtra("articleCode", articleCode != null ? articleCode : "");
                    String tariffStr = activity.tariff != null ? Errors.serialize(activity.tariff) : null;
                    intent.putExtra("tariff", tariffStr);
                    intent.putExtra("quantity", 1);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return unit;
        }
    }
}
