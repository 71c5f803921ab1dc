/*
 * Binds a screen of text views, an image, nested layouts and an optional included layout. Slot 1
 * goes to SingleLayoutBindingBase as layout, and one locked flag tracks pending bindings.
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
import includes.IncludedLayoutBinding;

public class RelativeLayoutBinding extends SingleLayoutBindingBase {
    /**
     * Slot map covering slots 2 to 12. Slots 0 and 1 are read below but have no entry here.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIdMap.put(2131362274, 2);
        sViewIdMap.put(2131362918, 3);
        sViewIdMap.put(2131361971, 4);
        sViewIdMap.put(2131362968, 5);
        sViewIdMap.put(2131362930, 6);
        sViewIdMap.put(2131362921, 7);
        sViewIdMap.put(2131362644, 8);
        sViewIdMap.put(2131362945, 9);
        sViewIdMap.put(2131362257, 10);
        sViewIdMap.put(2131362256, 11);
        sViewIdMap.put(2131362374, 12);
    }

    public RelativeLayoutBinding(BindingComponent component, View view) {
        // Slot 12 is the highest read, so 13 entries are requested. Delegating lets slot 1 reach
        // super before the body runs.
        this(component, view, WindowAttachWatcher.mapBindings(view, 13, null, sViewIdMap));
    }

    private RelativeLayoutBinding(BindingComponent component, View view, Object[] objects) {
        super(component, view, (LinearLayout)objects[1]);
        // Slot 2 may hold no view, so the included layout is bound only when it does.
        if (objects[2] != null) {
            IncludedLayoutBinding.bind((View)objects[2]);
        }
        final View view4 = (View)objects[4];
        final ImageView imageView11  = (ImageView)objects[11];
        final RelativeLayout relativeLayout10 = (RelativeLayout)objects[10];
        final TextView textView12 = (TextView)objects[12];
        final TextView textView8 = (TextView)objects[8];
        final TextView textView3 = (TextView)objects[3];
        final TextView textView7 = (TextView)objects[7];
        final TextView textView6 = (TextView)objects[6];
        final TextView textView9 = (TextView)objects[9];
        final TextView textView5 = (TextView)objects[5];
        // layout is objects[1], so this clears that view's tag. setRootTag runs last, so neither
        // this clear nor slot 0's removes a tag it sets.
        this.layout.setTag(null);
        ((LinearLayout)objects[0]).setTag(null);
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
            // A nonzero flag keeps hasPendingBindings true until executeBindings sets it to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
