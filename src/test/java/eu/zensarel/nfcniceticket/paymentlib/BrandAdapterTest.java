/*
 * Checks that BrandAdapter picks each row's icon by brand name. "VISA" gets visa_icon, while
 * lower-case "visa" gets the fallback ic_card_primary, so the name lookup is case-sensitive.
 */
package eu.zensarel.nfcniceticket.paymentlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.test.core.app.ApplicationProvider;
import brand.CardBrand;
import eu.zensarel.nfcniceticket.R;
import installments.BrandAdapter;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandAdapterTest {

    @Test
    public void knownBrandShowsItsLogoAndUnknownFallsBackToDefault() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        // An AppCompat theme is set on the context the rows are inflated with.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        BrandAdapter adapter = new BrandAdapter(context,
                Arrays.asList(new CardBrand("VISA"), new CardBrand("visa")));
        FrameLayout parent = new FrameLayout(context);
        // A null convertView makes each getView call inflate a fresh row, so the two positions
        // never share a view.
        ImageView visa = adapter.getView(0, null, parent).findViewById(R.id.brand_icon);
        ImageView unknown = adapter.getView(1, null, parent).findViewById(R.id.brand_icon);
        // The shadow records the resource id the drawable was created from, which tells which icon
        // was chosen.
        assertEquals(R.drawable.visa_icon, shadowOf(visa.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_card_primary, shadowOf(unknown.getDrawable()).getCreatedFromResId());
    }
}
