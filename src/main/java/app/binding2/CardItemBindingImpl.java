/*
 * Builds a CardItemBinding from a six-slot bindings array, where slot 0 is the CardView root and
 * slot 5 the close button. It then clears the root's tag, sets the root tag and marks itself dirty
 * with flag 1. WalletBindingImpl creates one for the reload card include.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class CardItemBindingImpl extends CardItemBinding  {

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362884, 1);
        sViewsWithIds.put(2131362326, 2);
        sViewsWithIds.put(2131362335, 3);
        sViewsWithIds.put(2131362808, 4);
        sViewsWithIds.put(2131362040, 5);
    }

    public CardItemBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 6, null, sViewsWithIds));
    }

    private CardItemBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[5], (CardView) bindings[0]);
        // Reads the field the superclass constructor just assigned, so it has to come after super;
        // the root must be a CardView, or the cast passed to super fails.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
