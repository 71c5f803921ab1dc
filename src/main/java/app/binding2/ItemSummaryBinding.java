/*
 * Binds a row rooted in a LinearLayout holding an icon, two texts, a relative layout and another
 * text. Six slots are mapped once, and slots 3, 2 and 1 go to IconRowBinding. Rebinds are tracked
 * through a lock-guarded dirty-flag word: requestRebind sets it to 1 before scheduling,
 * clearDirtyFlags zeroes it, and hasPendingBindings checks it for nonzero.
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

public class ItemSummaryBinding extends IconRowBinding {

    public static final SparseIntArray viewIdMap;

    static
    {
        viewIdMap = new SparseIntArray();
        // Ids fill slots 1 to 5; slot 0 is the root LinearLayout.
        viewIdMap.put(2131362879, 1);
        viewIdMap.put(2131362632, 2);
        viewIdMap.put(2131362345, 3);
        viewIdMap.put(2131362707, 4);
        viewIdMap.put(2131362930, 5);
    }

    /**
     * Nonzero from the start, so a new row has pending bindings.
     */
    public long dirtyFlags = -1L;

    public ItemSummaryBinding(final BindingComponent bindingComponent, final View view)
    {
        this(bindingComponent, view, WindowAttachWatcher.mapBindings(view, 6, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private ItemSummaryBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings)
    {
        // Argument order matters: the image comes from slot 3, then the texts from slots 2 and 1.
        super(bindingComponent, view,
                (ImageView)bindings[3],
                (TextView)bindings[2],
                (TextView)bindings[1]);
        RelativeLayout relativeLayout = (RelativeLayout)bindings[4];
        TextView textView = (TextView)bindings[5];
        ((LinearLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.requestRebind();
    }

    @Override
    public final void clearDirtyFlags()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags == 0)
                return false;
            return true;
        }
    }

    @Override
    public final void requestRebind()
    {
        synchronized (this)
        {
            this.dirtyFlags = 1;
        }

        this.scheduleRebind();
    }

}
