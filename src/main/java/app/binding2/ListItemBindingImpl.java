/*
 * Binds a list item whose root LinearLayout sits at slot 0 of an eight-slot array; slots 1 to 7
 * are mapped by id, but this class reads none of them. It exposes no views, so its bindings only
 * track a dirty flag. invalidateAll sets that flag to 2 and executeBindings resets it to 0 under
 * the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class ListItemBindingImpl extends BaseBinding  {

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362879, 1);
        sViewsWithIds.put(2131362691, 2);
        sViewsWithIds.put(2131362539, 3);
        sViewsWithIds.put(2131361883, 4);
        sViewsWithIds.put(2131362903, 5);
        sViewsWithIds.put(2131362036, 6);
        sViewsWithIds.put(2131362035, 7);
    }

    public ListItemBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 8, null, sViewsWithIds));
    }

    private ListItemBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Goes through BaseBinding and passes 0 as the local field count.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
