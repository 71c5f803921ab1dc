/*
 * Binds a layout of text views, an image, nested layouts and an optional included layout. The
 * constructor builds the slot array after calling PlainBindingBase, binds the included layout when
 * present, then marks the binding dirty so a rebind is requested.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import includes.IncludedLayoutBinding;

public class ImageRelativeBinding extends PlainBindingBase {
    /**
     * Slot map covering slots 1 to 14. The largest slot, 14, is why 15 entries are requested
     * below.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIdMap.put(2131362274, 1);
        sViewIdMap.put(2131362692, 2);
        sViewIdMap.put(2131362946, 3);
        sViewIdMap.put(2131362517, 4);
        sViewIdMap.put(2131362919, 5);
        sViewIdMap.put(2131362918, 6);
        sViewIdMap.put(2131361971, 7);
        sViewIdMap.put(2131362930, 8);
        sViewIdMap.put(2131362921, 9);
        sViewIdMap.put(2131362644, 10);
        sViewIdMap.put(2131362945, 11);
        sViewIdMap.put(2131362257, 12);
        sViewIdMap.put(2131362256, 13);
        sViewIdMap.put(2131362374, 14);
    }

    public ImageRelativeBinding(BindingComponent component, View view) {
        // The superclass needs no views here, so the array can be built in the body instead of
        // through a delegating constructor.
        super(component, view, 0);
        Object[] objects = WindowAttachWatcher.mapBindings(view, 15, null, sViewIdMap);
        final View view7 = (View)objects[7];
        final ImageView imageView13 = (ImageView)objects[13];
        final RelativeLayout relativeLayout12 = (RelativeLayout)objects[12];
        // Slot 1 may be empty, so the included layout is bound only when a view is present there.
        if (objects[1] != null) {
            IncludedLayoutBinding.bind((View)objects[1]);
        }
        final TextView textView14 = (TextView)objects[14];
        final TextView textView4 = (TextView)objects[4];
        final TextView textView10 = (TextView)objects[10];
        final LinearLayout linearLayout2 = (LinearLayout)objects[2];
        final TextView textView6 = (TextView)objects[6];
        final TextView textView5 = (TextView)objects[5];
        final TextView textView9 = (TextView)objects[9];
        final TextView textView8 = (TextView)objects[8];
        final TextView textView11 = (TextView)objects[11];
        final TextView textView3 = (TextView)objects[3];
        ((FrameLayout)objects[0]).setTag(null);
        // Runs after slot 0's tag is cleared, so a tag set here on that same view stays in place.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view values are written.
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            // requestRebind follows once the lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
