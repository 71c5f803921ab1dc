/*
 * An immutable holder that bundles the context, a view, the test-card listener, the brand list and
 * the test-card names. TestCardsPanel uses its context to inflate and label rows and passes the
 * whole object to each row's CardClickListener.
 */
package payment.ui2;

import android.content.Context;
import android.view.View;

import brand.CardBrand;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TestCardsParams {
    public final Context context;
    public final List brandList;
    public final List testCardsList;
    public final ResultCallback2 testCardListener;
    public final View view;

    public TestCardsParams(Context context, View view, ResultCallback2 testCardListener, List<CardBrand> brandList, List<String> testCardsList) {
        // Every argument is null-checked before any field is assigned, so a constructed instance
        // never holds a null field.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(testCardListener, "testCardListener");
        Intrinsics.checkNotNullParameter(brandList, "brandList");
        Intrinsics.checkNotNullParameter(testCardsList, "testCardsList");
        this.context = context;
        this.view = view;
        this.testCardListener = testCardListener;
        this.brandList = brandList;
        this.testCardsList = testCardsList;
    }
}
