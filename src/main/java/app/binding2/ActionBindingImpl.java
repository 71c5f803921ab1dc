/*
 * Fills ActionBinding from a seven-slot bindings array, where slot 0 is the root ScrollView and
 * slots 1 to 6 are the views listed in sViewsWithIds. It then clears the root's tag, sets the root
 * tag and marks itself dirty. The flag follows the cycle of 1 after invalidateAll and 0 after
 * executeBindings, guarded by the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class ActionBindingImpl extends ActionBinding  {

    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362412, 1);
        sViewsWithIds.put(2131362413, 2);
        sViewsWithIds.put(2131362879, 3);
        sViewsWithIds.put(2131362157, 4);
        sViewsWithIds.put(2131362226, 5);
        sViewsWithIds.put(2131362741, 6);
    }

    public ActionBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 7, null, sViewsWithIds));
    }

    private ActionBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the title is slot 4, the primary button 5, the
        // icon 1, the animation 2, the secondary button 6 and the subtitle 3.
        super(bindingComponent, root, (TextView) bindings[4], (Button) bindings[5], (ImageView) bindings[1],
                (LottieAnimationView) bindings[2], (Button) bindings[6], (TextView) bindings[3]);
        ((ScrollView) bindings[0]).setTag(null);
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
