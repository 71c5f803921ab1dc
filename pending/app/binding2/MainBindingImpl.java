/*
 * Binds the main screen's views from a 24-slot array that WindowAttachWatcher.mapBindings builds,
 * and hands them to MainBinding's constructor. The public constructor builds the array. The
 * private one casts slots to view types, wraps the header and footer includes, binds further
 * included views through ViewFinder and SectionBinding, and then marks everything dirty.
 * mDirtyFlags is the only state. invalidateAll sets it to 1 and asks for a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is non-zero, each under the instance
 * lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingComponent;
import binding.WindowAttachWatcher;
import views.ViewFinder;

public class MainBindingImpl extends MainBinding  {

    /**
     * Each value is the index that the private constructor reads for that id; for example, index 4
     * is wrapped as the header binding and index 14 is cast to the title TextView.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1 and executeBindings
     * clears it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362356, 4);
        sViewsWithIds.put(2131362360, 5);
        sViewsWithIds.put(2131361930, 11);
        sViewsWithIds.put(2131362895, 12);
        sViewsWithIds.put(2131362900, 13);
        sViewsWithIds.put(2131362224, 14);
        sViewsWithIds.put(2131362751, 15);
        sViewsWithIds.put(2131362754, 16);
        sViewsWithIds.put(2131362392, 17);
        sViewsWithIds.put(2131362566, 18);
        sViewsWithIds.put(2131362739, 19);
        sViewsWithIds.put(2131362753, 20);
        sViewsWithIds.put(2131362565, 21);
        sViewsWithIds.put(2131362358, 22);
        sViewsWithIds.put(2131362949, 23);
    }

    public MainBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 24, null, sViewsWithIds));
    }

    /**
     * Each cast fixes the view type the layout must supply at that slot, so a view of another
     * class throws ClassCastException. Slots 4 and 5 may be null, which gives a null header
     * binding and a null footer binding.
     */
    private MainBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[14],
                bindings[4] != null ? ObjectWrapper.bind((View) bindings[4]) : null,
                bindFooter(bindings[5]), (RecyclerView) bindings[17], (RecyclerView) bindings[21],
                (TextView) bindings[19], (LinearLayout) bindings[15], (LinearLayout) bindings[20],
                (Toolbar) bindings[12], (TextView) bindings[13]);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // Slots 6 to 8 and 9 to 10 are optional includes; each one present is bound, but the
        // returned value is not stored.
        if (bindings[6] != null) {
            ViewFinder.bindIncluded((View) bindings[6]);
        }
        if (bindings[7] != null) {
            ViewFinder.bindIncluded((View) bindings[7]);
        }
        if (bindings[8] != null) {
            ViewFinder.bindIncluded((View) bindings[8]);
        }
        ((LinearLayout) bindings[3]).setTag(null);
        if (bindings[9] != null) {
            SectionBinding.bind((View) bindings[9]);
        }
        if (bindings[10] != null) {
            SectionBinding.bind((View) bindings[10]);
        }
        // Placed after the tag clearing above, so a tag it sets on root is kept even when root is
        // one of the cleared views.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind; mDirtyFlags becomes 1.
        invalidateAll();
    }

    // Binds the included footer; it must contain its image view
    private static TypedDelegate bindFooter(Object footer) {
        // An absent footer slot gives a null footerBinding rather than an error.
        if (footer == null) {
            return null;
        }
        View footerView = (View) footer;
        // Only checks that the image child exists, without storing it; the exception message
        // carries the full resource name of the missing id.
        if ((ImageView) ViewFinder.findChildView(footerView, 2131362325) == null) {
            String resourceName = footerView.getResources().getResourceName(2131362325);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The footer view itself must be a LinearLayout, or the cast throws.
        return new TypedDelegate((LinearLayout) footerView, 0);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view values are written here; running the bindings only clears the dirty state,
            // so hasPendingBindings then returns false.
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
