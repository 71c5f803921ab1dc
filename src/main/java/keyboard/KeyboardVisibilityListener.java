/*
 * Watches layout passes of an activity's window to detect when the soft keyboard opens or closes,
 * and on each change swaps two views of the form binding: while the keyboard shows, the form
 * layout is visible and the submit button gone, and the reverse when it hides. Measuring uses the
 * activity passed in, while the views come from the target of the ActivityResultHandler.
 */
package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import base.BaseActivity;

import app.binding.ActivityResultHandler;

import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberSelectionBeforePaymentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import app.binding2.FormBinding;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last detected state; it starts false, so a first layout without a keyboard changes nothing.
     */
    public boolean keyboardVisible;
    public final ArticleNumberSelectionBeforePaymentActivity activity;
    public final ActivityResultHandler viewHolder;
    public KeyboardVisibilityListener(ArticleNumberSelectionBeforePaymentActivity activity, ActivityResultHandler viewHolder) {
        this.activity = activity;
        this.viewHolder = viewHolder;
    }
    /**
     * Runs on every layout pass, measuring each time but touching views only when the detected
     * state flips.
     */
    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        BaseActivity hostActivity = this.activity;
        View contentView = hostActivity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
        View rootView = ((ViewGroup)contentView).getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRootView(...)");
        // The visible display frame shrinks when the keyboard covers part of the window.
        rootView.getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        View content = hostActivity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(content, "findViewById(...)");
        ((ViewGroup)content).getLocationOnScreen(location);
        int rootViewHeight = rootView.getRootView().getHeight();
        // This is the root height minus the visible frame, the part hidden below it, not the
        // visible height.
        int visibleHeight = rootViewHeight - rect.height();
        // location[1] is the content view's top edge on screen; subtracting it keeps space above
        // the content from counting as keyboard.
        int contentBottom = location[1];
        // The keyboard counts as shown once it covers more than 15% of the root view.
        boolean keyboardVisibility = ((double) (visibleHeight - contentBottom) > rootViewHeight * 0.15);
        // Example: root 2000, visible frame 1100 and content top 100 give 2000-1100-100 = 800,
        // above 300, so shown; a frame of 1800 gives 100, so hidden.
        if (keyboardVisibility != keyboardVisible) {
            // The state is stored before the views change, so a failed update is not retried until
            // the state flips again.
            keyboardVisible = keyboardVisibility;
            // viewHolder.target must be an ArticleNumberSelectionBeforePaymentActivity; otherwise
            // this cast throws ClassCastException outside the try.
            ArticleNumberSelectionBeforePaymentActivity activity = (ArticleNumberSelectionBeforePaymentActivity) this.viewHolder.target;
            int DEFAULT_INDEX = ArticleNumberSelectionBeforePaymentActivity.DEFAULT_INDEX;
            try {
                if (keyboardVisibility) {
                    FormBinding binding = activity.articleNumberSelectionBeforePaymentActivityBinding;
                    if (binding == null) {
                        // A binding not yet set throws UninitializedPropertyAccessException, which
                        // the catch below hands to toTreat.
                        Intrinsics.throwUninitializedPropertyAccessException("articleNumberSelectionBeforePaymentActivityBinding");
                        throw null;
                    }
                    binding.formLayout.setVisibility(View.VISIBLE);
                    FormBinding bindingForSubmit = activity.articleNumberSelectionBeforePaymentActivityBinding;
                    if (bindingForSubmit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("articleNumberSelectionBeforePaymentActivityBinding");
                        throw null;
                    }
                    bindingForSubmit.submitButton.setVisibility(View.GONE);
                } else {
                    FormBinding binding = activity.articleNumberSelectionBeforePaymentActivityBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("articleNumberSelectionBeforePaymentActivityBinding");
                        throw null;
                    }
                    binding.formLayout.setVisibility(View.GONE);
                    FormBinding bindingForSubmit = activity.articleNumberSelectionBeforePaymentActivityBinding;
                    if (bindingForSubmit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("articleNumberSelectionBeforePaymentActivityBinding");
                        throw null;
                    }
                    bindingForSubmit.submitButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        }
    }
}
