/*
 * Detaches a global layout listener from an activity's root view when released, using the activity
 * and listener held weakly in its ListenerRefs, then empties those references.
 */
package keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberSelectionBeforePaymentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerCleaner extends BaseListenerCleaner {
    public final ListenerRefs refs;
    /**
     * Removal happens only while both referents are still alive; if either was garbage collected,
     * removal is skipped and only the references are cleared.
     */
    @Override
    public final void release() {
        ListenerRefs refs = this.refs;
        Activity activity = (Activity)refs.activityRef.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener)refs.listenerRef.get();
        if (activity != null && listener != null) {
            View contentView = activity.findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
            View rootView = ((ViewGroup)contentView).getRootView();
            Intrinsics.checkNotNullExpressionValue(rootView, "getRootView(...)");
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }

        // Clearing both references means a second release finds null referents and does nothing
        // further.
        refs.activityRef.clear();
        refs.listenerRef.clear();
    }
    public ListenerCleaner(ArticleNumberSelectionBeforePaymentActivity activity, ListenerRefs refs) {
        super(activity);
        this.refs = refs;
    }
}
