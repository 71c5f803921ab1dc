/*
 * Builds DetailBinding2 from a five-slot bindings array, where slot 0 is the root LinearLayout and
 * slots 1 to 4 come from the ids in sViewsWithIds. It then clears the root's tag, sets the root
 * tag and marks itself dirty with flag 1 until executeBindings resets it to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class DetailBindingImpl extends DetailBinding2  {

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362158, 1);
        sViewsWithIds.put(2131362157, 2);
        sViewsWithIds.put(2131362226, 3);
        sViewsWithIds.put(2131362741, 4);
    }

    public DetailBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 5, null, sViewsWithIds));
    }

    private DetailBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the title and slot 1 the subtitle, the reverse of the parameter order; the
        // buttons are slots 3 and 4.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (Button) bindings[3],
                (Button) bindings[4]);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
