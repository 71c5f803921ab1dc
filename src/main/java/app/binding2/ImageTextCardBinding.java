/*
 * Binds a card with an image and two text lines. The views come from a six-slot array built before
 * the superclass constructor runs, and one long flag tracks pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class ImageTextCardBinding extends ImageTextBindingBase {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIdMap.put(2131362879, 1);
        sViewIdMap.put(2131362632, 2);
        sViewIdMap.put(2131362345, 3);
        sViewIdMap.put(2131362707, 4);
        sViewIdMap.put(2131362930, 5);
    }

    public ImageTextCardBinding(BindingComponent component, View view) {
        // objects[5] is the highest slot read, so 6 entries are requested. The private constructor
        // receives the array so it can pass the views to super.
        this(component, view, WindowAttachWatcher.mapBindings(view, 6, null, sViewIdMap));
    }

    private ImageTextCardBinding(BindingComponent component, View view, Object[] objects) {
        // Slot 3 becomes imageView, slot 2 titleView and slot 1 subtitleView.
        super(component, view, (ImageView)objects[3],
                (TextView)objects[2], (TextView)objects[1]);
        ((LinearLayout)objects[0]).setTag(null);
        final RelativeLayout relativeLayout4 = (RelativeLayout)objects[4];
        final TextView textView5 = (TextView)objects[5];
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
