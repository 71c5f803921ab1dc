/*
 * Binds a layout holding four text views and two nested linear layouts. The constructor builds a
 * seven-slot array after calling BaseBinding, clears slot 0's tag, sets the root tag and requests
 * a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class TextPairBinding extends BaseBinding {
    /**
     * Slot map covering slots 1 to 6. Slot 0 is read as a LinearLayout but has no entry here.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIdMap.put(2131362063, 1);
        sViewIdMap.put(2131362065, 2);
        sViewIdMap.put(2131362688, 3);
        sViewIdMap.put(2131362064, 4);
        sViewIdMap.put(2131362980, 5);
        sViewIdMap.put(2131362057, 6);
    }

    public TextPairBinding(BindingComponent component, View view) {
        super(component, view, 0);
        // Slot 6 is the largest index read, so 7 entries are requested.
        Object[] objects = WindowAttachWatcher.mapBindings(view, 7, null, sViewIdMap);
        final TextView textView6 = (TextView)objects[6];
        final TextView textView1 = (TextView)objects[1];
        final TextView textView4 = (TextView)objects[4];
        final LinearLayout linearLayout2 = (LinearLayout)objects[2];
        final TextView textView3 = (TextView)objects[3];
        final LinearLayout linearLayout5 = (LinearLayout)objects[5];
        ((LinearLayout)objects[0]).setTag(null);
        // Runs after slot 0's tag is cleared, so that clear cannot remove a tag set here on the
        // same view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A nonzero value marks bindings pending until executeBindings resets the flag to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
