/*
 * Checks that the Visa and Amex masks, attached as text watchers, insert spaces while digits are
 * typed. Sixteen Visa digits end up in 4-4-4-4 groups and fifteen Amex digits in 4-6-5 groups.
 */
package eu.zensarel.nfcniceticket.paymentlib;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.inputmask.AmexInputMask;
import app.inputmask.VisaInputMask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card number field masks: typed digits are grouped the way the brand prints them. */
@RunWith(RobolectricTestRunner.class)
public class CardInputMaskTest {

    /**
     * Inserts one character at a time at the cursor, so the mask runs after every digit as it
     * would with a keyboard. The cursor is read again before each insert because the mask may have
     * added a space.
     */
    private static EditText type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        return field;
    }

    @Test
    public void groupsCardNumbersAsTheBrandWants() {
        EditText visa = new EditText(ApplicationProvider.getApplicationContext());
        visa.addTextChangedListener(new VisaInputMask(visa));
        assertEquals("4111 1111 1111 1111", type(visa, "4111111111111111").getText().toString());

        EditText amex = new EditText(ApplicationProvider.getApplicationContext());
        amex.addTextChangedListener(new AmexInputMask(amex));
        // The Amex number is split after the 4th and 10th digits: 3782, 822463, 10005.
        assertEquals("3782 822463 10005", type(amex, "378282246310005").getText().toString());
    }
}
