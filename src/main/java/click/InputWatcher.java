/*
 * Runs on every edit of the ticket count field. afterTextChanged parses the text and finds the
 * first article in the activity's tariff whose ticket count equals it. It then sets the submit
 * button's state and label and the error text from that one result. The other two callbacks do
 * nothing, so each check always sees the finished text.
 */
package click;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding2.FormBinding;
import app.payment4.PaymentUtils;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberSelectionBeforePaymentActivity;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;

/**
 * Checks the number typed on the article selection screen ({@code kind} 0): a number of tickets
 * that one of the tariff's articles sells enables the submit button with that article's price,
 * anything else shows the accepted range as error and disables it.
 */
public final class InputWatcher implements TextWatcher {
    public final int kind;
    public final FormBinding binding;
    public final ArticleNumberSelectionBeforePaymentActivity activity;

    public InputWatcher(int kind, FormBinding binding, ArticleNumberSelectionBeforePaymentActivity activity) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Article match = null;
        // A missing tariff counts as zero articles, so every input fails and the error's upper
        // bound reads 0.
        Article[] articles = activity.tariff != null ? activity.tariff.articles : null;
        int size = articles != null ? articles.length : 0;
        try {
            // Text that is empty or not an integer throws NumberFormatException, leaving match
            // null so the error branch runs.
            int quantity = Integer.parseInt(s.toString().trim());
            // The loop stops at the first match and skips articles with no ticket count. For
            // example, with articles for 1, 5 and 10 tickets, typing 5 selects the second.
            for (int i = 0; i < size && match == null; i++) {
                Integer nb = articles[i].getNbOfTickets();
                if (nb != null && nb == quantity) match = articles[i];
            }
        } catch (NumberFormatException ignored) {
        }
        binding.submitButton.setEnabled(match != null);
        if (match != null) {
            binding.errorText.setText("");
            binding.submitButton.setText(activity.getString(R.string.pay_button_text, PaymentUtils.formatPrice(match.getPrice()), "€"));
        } else {
            // The range shown runs from 1 to the number of articles in the tariff.
            binding.errorText.setText(activity.getString(R.string.enter_number_limit, "1", String.valueOf(size)));
            // Empty price and currency arguments keep the label's format but show no amount.
            binding.submitButton.setText(activity.getString(R.string.pay_button_text, "", ""));
        }
    }
}
