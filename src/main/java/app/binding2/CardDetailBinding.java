/*
 * Binds a card detail layout by collecting its views into a slot array and handing five of them to
 * CardBindingBase. It tracks whether a rebind is pending in a single flag guarded by the instance
 * lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import includes.IncludedLayoutBinding;

public class CardDetailBinding extends CardBindingBase {
    /**
     * Maps each ID key to the slot the constructor reads, covering slots 2 to 21. Slots 0 and 1
     * are also read below but have no entry here.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIdMap.put(2131362395, 2);
        sViewIdMap.put(2131362008, 3);
        sViewIdMap.put(2131362956, 4);
        sViewIdMap.put(2131362932, 5);
        sViewIdMap.put(2131362920, 6);
        sViewIdMap.put(2131362013, 7);
        sViewIdMap.put(2131362957, 8);
        sViewIdMap.put(2131362943, 9);
        sViewIdMap.put(2131362012, 10);
        sViewIdMap.put(2131362942, 11);
        sViewIdMap.put(2131362950, 12);
        sViewIdMap.put(2131362951, 13);
        sViewIdMap.put(2131362693, 14);
        sViewIdMap.put(2131362691, 15);
        sViewIdMap.put(2131362527, 16);
        sViewIdMap.put(2131362010, 17);
        sViewIdMap.put(2131362930, 18);
        sViewIdMap.put(2131362009, 19);
        sViewIdMap.put(2131362921, 20);
        sViewIdMap.put(2131362030, 21);
    }

    public CardDetailBinding(BindingComponent component, View view) {
        // Delegating to a private constructor lets the array exist before super runs. objects[21]
        // is read, so 22 entries are needed, one past the largest slot 21.
        this(component, view, WindowAttachWatcher.mapBindings(view, 22, null, sViewIdMap));
    }

    private CardDetailBinding(BindingComponent component, View view, Object[] objects) {
        // Slot 10 becomes container, 21 actionButton, 16 titleView and 11 subtitleView.
        // contentBinding is null when slot 2 holds no view.
        super(component, view, (LinearLayout)objects[10],
                (Button)objects[21], objects[2] != null ?
                        IncludedLayoutBinding.bind((View)objects[2]) : null,
                (TextView)objects[16], (TextView)objects[11]);

        ((FrameLayout)objects[0]).setTag(null);
        ((LinearLayout)objects[1]).setTag(null);
        LinearLayout linearLayout3 = (LinearLayout)objects[3];
        LinearLayout linearLayout19 = (LinearLayout)objects[19];
        LinearLayout linearLayout17 = (LinearLayout)objects[17];
        LinearLayout linearLayout7 = (LinearLayout)objects[7];
        LinearLayout linearLayout15 = (LinearLayout)objects[15];
        TextView textView14 = (TextView)objects[14];
        TextView textView6 = (TextView)objects[6];
        TextView textView20 = (TextView)objects[20];
        TextView textView18 = (TextView)objects[18];
        TextView textView5 = (TextView)objects[5];
        TextView textView9 = (TextView)objects[9];
        TextView textView12 = (TextView)objects[12];
        TextView textView13 = (TextView)objects[13];
        TextView textView4 = (TextView)objects[4];
        TextView textView8 = (TextView)objects[8];
        // setRootTag runs after both setTag(null) calls, so a tag it sets on one of those views is
        // not cleared again.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            // Writes no view values. Clearing the flag is all it does, so hasPendingBindings
            // reports false afterwards.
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
            // Uses 2 where the sibling bindings use 1. Any nonzero value keeps hasPendingBindings
            // true until executeBindings runs, and requestRebind is called only after the lock is
            // released.
            dirtyFlags = 2l;
        }
        requestRebind();
    }
}
