/*
 * Builds ProgressBinding from a five-slot bindings array, where slot 0 is the root RelativeLayout,
 * slot 1 the toolbar and slot 2 the progress bar; slots 3 and 4 are mapped but not read here.
 * After clearing the root's tag and setting the root tag, it marks itself dirty, and the flag
 * stays 1 until executeBindings resets it to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class ProgressBindingImpl extends ProgressBinding  {

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362895, 1);
        sViewsWithIds.put(2131362640, 2);
        sViewsWithIds.put(2131362314, 3);
        sViewsWithIds.put(2131362854, 4);
    }

    public ProgressBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 5, null, sViewsWithIds));
    }

    private ProgressBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress bar comes before the toolbar in the parameter list, but after it in slot
        // order.
        super(bindingComponent, root, (ProgressBar) bindings[2], (Toolbar) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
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
