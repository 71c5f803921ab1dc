/*
 * A one-argument Kotlin lambda that is invoked with a clicked view and rebuilds the test-card list
 * for one brand. It shows the back view, clears the background of every panel view, and refills
 * the cards container with one inflated row per entry of the brand. Each row shows the card's
 * detail text and status icon and gets a CardClickListener bound to the shared params, that card
 * and the popup window. Last, the background view is given a fixed drawable.
 */
package payment.ui2;

import listeners.CardClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import eu.zensarel.nfcniceticket.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.Z1_2;

import java.util.ArrayList;
import java.util.Iterator;

import testcard.TestCard;
import testcard.TestCardBrand;

public final class TestCardsPanel extends Lambda implements Function1 {
    public final LinearLayout $cardsContainer;
    public final ArrayList<View> $panelViews;
    public final TestCardBrand $testCardGroup;
    public final View $viewBackground;
    public final PopupWindow $window;
    public final TestCardsParams $testCardsParams;
    public final View $backView;

    public TestCardsPanel(View view, ArrayList<View> arrayList, LinearLayout linearLayout, TestCardBrand testCardBrand, TestCardsParams testCardsParams, View view2, PopupWindow popupWindow) {
        super(1);
        this.$backView = view;
        this.$panelViews = arrayList;
        this.$cardsContainer = linearLayout;
        this.$testCardGroup = testCardBrand;
        this.$testCardsParams = testCardsParams;
        this.$viewBackground = view2;
        this.$window = popupWindow;
    }


    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        TestCardsParams testCardsParams = this.$testCardsParams;
        LinearLayout linearLayout = this.$cardsContainer;
        Context context = testCardsParams.context;
        Intrinsics.checkNotNullParameter(view, "it");
        this.$backView.setVisibility(View.VISIBLE);
        Iterator it = this.$panelViews.iterator();
        // All panel backgrounds are cleared first and $viewBackground is set at the very end, so
        // that view keeps its drawable even if it is also one of $panelViews.
        while (it.hasNext()) {
            ((View) it.next()).setBackground(null);
        }
        // Removing every child first keeps rows from earlier invocations from piling up when the
        // panel is opened again.
        linearLayout.removeAllViews();
        for (TestCard testCard : (ArrayList<TestCard>) this.$testCardGroup.entries) {
            View inflate = LayoutInflater.from(context).inflate(2131558618, (ViewGroup) null);
            // getIdentifier returns 0 when no string resource has the name in testCard.detail; in
            // that case the detail text is shown as written, otherwise the localized resource
            // string is used.
            int identifier = context.getResources().getIdentifier(testCard.detail, "string", context.getPackageName());
            String string;
            if (identifier == 0) {
                string = testCard.detail;
            } else {
                string = context.getString(identifier);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            ((TextView) inflate.findViewById(R.id.detail)).setText(string);
            ((ImageView) inflate.findViewById(R.id.status_image)).setImageDrawable(context.getDrawable(testCard.status.iconRes));
            Z1_2.I(inflate, new CardClickListener(testCardsParams, testCard, this.$window, 5));
            linearLayout.addView(inflate);
        }
        this.$viewBackground.setBackground(context.getDrawable(2131231645));
        return Unit.INSTANCE;
    }
}
