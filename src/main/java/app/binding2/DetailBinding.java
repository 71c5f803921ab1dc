/*
 * Binds a detail screen rooted in a LinearLayout, with a toolbar, two inner layouts, an image,
 * texts and two buttons. The public constructor maps the layout once, then hands five of the
 * mapped views to AbstractDetailBinding; the rest are only cast. Rebind state is a lock-guarded
 * dirty-flag word: requestRebind sets it to 1 and schedules a rebind, clearDirtyFlags zeroes it,
 * and hasPendingBindings reports any nonzero value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class DetailBinding extends AbstractDetailBinding {

    public static final SparseIntArray viewIdMap;

    static
    {
        viewIdMap = new SparseIntArray();
        // Eleven ids fill slots 1 to 11 and slot 0 is the root, which is why twelve slots are
        // mapped.
        viewIdMap.put(2131362895, 1);
        viewIdMap.put(2131362673, 2);
        viewIdMap.put(2131362512, 3);
        viewIdMap.put(2131362363, 4);
        viewIdMap.put(2131362319, 5);
        viewIdMap.put(2131362669, 6);
        viewIdMap.put(2131362668, 7);
        viewIdMap.put(2131362672, 8);
        viewIdMap.put(2131362674, 9);
        viewIdMap.put(2131362671, 10);
        viewIdMap.put(2131362670, 11);
    }

    /**
     * Nonzero from construction, so the binding counts as pending until cleared.
     */
    public long dirtyFlags = -1;

    public DetailBinding(final BindingComponent bindingComponent, final View view)
    {
        this(bindingComponent, view, WindowAttachWatcher.mapBindings(view, 12, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private DetailBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings)
    {
        // Slot 7 becomes appCode, 11 the negative button, 10 the positive one, 8 status and 9
        // time; changing slots in viewIdMap without updating these indices would cast the wrong
        // views.
        super(bindingComponent, view,
                (TextView)bindings[7],
                (Button)bindings[11],
                (Button)bindings[10],
                (TextView)bindings[8],
                (TextView)bindings[9]);

        ImageView imageView = (ImageView)bindings[5];
        LinearLayout linearLayout = (LinearLayout)bindings[4];
        LinearLayout linearLayout2 = (LinearLayout)bindings[3];
        TextView textView = (TextView)bindings[6];
        TextView textView2 = (TextView)bindings[2];
        Toolbar toolbar = (Toolbar)bindings[1];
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
