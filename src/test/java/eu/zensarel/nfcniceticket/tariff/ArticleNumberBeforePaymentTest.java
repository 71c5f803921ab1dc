/*
 * Checks the two screens that fix how many tickets of a carnet tariff go to payment. Both receive
 * the tariff as JSON in the "tariff" extra. The selection screen takes a typed number: it enables
 * submit only when an article with that many tickets exists, and starts payment with that
 * article's code and quantity 1. The confirmation screen receives an article code and quantity. It
 * shows the article's ticket count and passes both values on unchanged.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberConfirmationBeforePaymentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberSelectionBeforePaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the number of tickets of a carnet tariff is typed, or confirmed, before the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleNumberBeforePaymentTest {
    /**
     * Two articles: code C1 with 1 ticket at 1.5 and code C10 with 10 tickets at 12.0; an empty
     * alerts string means no alert.
     */
    private static final String TARIFF = "{\"tariffElement\":{\"name\":\"Carnet\",\"alerts\":\"\"},\"price\":1.5,\"currency\":\"EUR\","
            + "\"articles\":[{\"article-id\":1,\"article-code\":\"C1\",\"article-name\":\"One\",\"price\":1.5,\"nb-of-tickets\":1},"
            + "{\"article-id\":2,\"article-code\":\"C10\",\"article-name\":\"Ten\",\"price\":12.0,\"nb-of-tickets\":10}]}";

    private static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    @Test
    public void typedNumberPicksTheArticleOfThatManyTicketsForPayment() {
        Intent intent = new Intent(app(), ArticleNumberSelectionBeforePaymentActivity.class).putExtra("tariff", TARIFF);
        ArticleNumberSelectionBeforePaymentActivity activity =
                Robolectric.buildActivity(ArticleNumberSelectionBeforePaymentActivity.class, intent).setup().get();
        // The screen shows the tariff name in upper case: "Carnet" becomes "CARNET".
        assertEquals("CARNET", activity.articleNumberSelectionBeforePaymentActivityBinding.statusText.getText().toString());

        // No article of 4 tickets: the range is shown and payment stays closed.
        activity.articleNumberSelectionBeforePaymentActivityBinding.inputField.setText("4");
        // 4 matches neither article's ticket count of 1 or 10, so submit stays disabled.
        assertFalse(activity.articleNumberSelectionBeforePaymentActivityBinding.submitButton.isEnabled());
        // The expected error text is the screen's limit string formatted with "1" and "2", exactly
        // as the screen formats it for this tariff.
        assertEquals(activity.getString(R.string.enter_number_limit, "1", "2"),
                activity.articleNumberSelectionBeforePaymentActivityBinding.errorText.getText().toString());

        // 10 matches article C10's nb-of-tickets, which enables submit.
        activity.articleNumberSelectionBeforePaymentActivityBinding.inputField.setText("10");
        assertTrue(activity.articleNumberSelectionBeforePaymentActivityBinding.submitButton.isEnabled());
        activity.articleNumberSelectionBeforePaymentActivityBinding.submitButton.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProceedHCEPaymentComponentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C10", next.getStringExtra("articleCode"));
        // Typing 10 selects one article of ten tickets, hence quantity 1, not ten articles of one
        // ticket.
        assertEquals(1, next.getIntExtra("quantity", 0));
    }

    @Test
    public void confirmationShowsTheChosenArticleAndGoesOnToPayment() {
        Intent intent = new Intent(app(), ArticleNumberConfirmationBeforePaymentActivity.class)
                .putExtra("tariff", TARIFF).putExtra("articleCode", "C10").putExtra("quantity", 2);
        ArticleNumberConfirmationBeforePaymentActivity activity =
                Robolectric.buildActivity(ArticleNumberConfirmationBeforePaymentActivity.class, intent).setup().get();

        // The shown value is the article's ticket count, 10, not the quantity 2 from the intent.
        assertEquals(activity.getString(R.string.selected_tickets_count, "10"),
                activity.articleNumberConfirmationBeforePaymentActivityBinding.valueText.getText().toString());
        assertEquals("10", activity.articleNumberConfirmationBeforePaymentActivityBinding.titleText.getText().toString());
        activity.articleNumberConfirmationBeforePaymentActivityBinding.actionButton.performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProceedHCEPaymentComponentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C10", next.getStringExtra("articleCode"));
        // The quantity from the intent reaches payment unchanged.
        assertEquals(2, next.getIntExtra("quantity", 0));
    }
}
