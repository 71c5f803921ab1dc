/*
 * Checks that the article selection screen reads the tariff JSON from the "tariff" extra, shows
 * its name in upper case and lists one row per article, with item_tariff's second info button
 * hidden.
 */
package eu.zensarel.nfcniceticket.tariff;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleSelectionBeforeConfirmationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the article screen lists the articles of the tariff passed as JSON in the "tariff" extra. */
@RunWith(RobolectricTestRunner.class)
public class ArticleSelectionBeforeConfirmationActivityTest {
    @Test
    public void listsTheTariffArticles() {
        // Two articles, with neither article codes nor ticket counts, which listing does not need.
        String tariff = "{\"tariffElement\":{\"name\":\"Day pass\",\"alerts\":\"\"},\"price\":4.5,\"currency\":\"EUR\","
                + "\"articles\":[{\"article-id\":1,\"article-name\":\"Adult\",\"price\":4.5,\"currency\":\"EUR\"},"
                + "{\"article-id\":2,\"article-name\":\"Child\",\"price\":2.0,\"currency\":\"EUR\"}]}";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ArticleSelectionBeforeConfirmationActivity.class)
                .putExtra("tariff", tariff);
        ArticleSelectionBeforeConfirmationActivity activity =
                Robolectric.buildActivity(ArticleSelectionBeforeConfirmationActivity.class, intent).setup().get();

        // "Day pass" becomes "DAY PASS" in the title.
        assertEquals("DAY PASS", ((TextView) activity.findViewById(R.id.articles_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.articles_list);
        // The adapter count equals the number of articles in the JSON.
        assertEquals(2, list.getAdapter().getItemCount());
        // One info button a row: item_tariff's other (older buy tab's) button is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.info_tariff).getVisibility());
    }
}
