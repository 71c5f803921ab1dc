/*
 * Acts as a one-argument Kotlin function called with a test card row's view. It puts the card on
 * the row, hands the row to the params' listener, and then closes the popup.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import payment.ui2.TestCardsParams;
import testcard.TestCard;

/**
 * Click on one test card row of the test-card popup: the row carries its card (as its tag) to the
 * popup's listener, and the popup closes.
 */
public final class CardClickListener extends Lambda implements Function1 {
    public final TestCardsParams params;
    public final TestCard testCard;
    public final PopupWindow window;
    public final int kind;

    public CardClickListener(TestCardsParams params, TestCard testCard, PopupWindow window, int kind) {
        // Arity 1, matching Function1.
        super(1);
        this.params = params;
        this.testCard = testCard;
        this.window = window;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        View row = (View) obj;
        // The tag is set before advancePager so the listener can read the card from the row it
        // receives.
        row.setTag(testCard);
        params.testCardListener.advancePager(row);
        // The popup is dismissed last, after the listener has had the row.
        window.dismiss();
        return Unit.INSTANCE;
    }
}
