/*
 * Binds a LinearLayout root holding a toolbar and a fragment container, passing both to
 * FragmentHostBinding after one mapping pass over three slots. Pending-rebind state is a
 * lock-guarded dirty-flag word.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class ToolbarFragmentBinding extends FragmentHostBinding {

    public static final SparseIntArray viewIdMap;

    static
    {
        viewIdMap = new SparseIntArray();
        // Two ids in slots 1 and 2, plus the root in slot 0, give three slots.
        viewIdMap.put(2131362895, 1);
        viewIdMap.put(2131362499, 2);
    }

    /**
     * -1 at construction, so pending until cleared.
     */
    public long dirtyFlags = -1;

    public ToolbarFragmentBinding(final BindingComponent bindingComponent, final View view)
    {
        this(bindingComponent, view, WindowAttachWatcher.mapBindings(view, 3, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private ToolbarFragmentBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings)
    {
        // The fragment container from slot 2 comes first, then the toolbar from slot 1.
        super(bindingComponent, view,
                (FragmentContainerView)bindings[2],
                (Toolbar)bindings[1]);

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
            // This binding marks itself dirty with 2, not 1; hasPendingBindings only tests for
            // nonzero, so either value reports pending work.
            this.dirtyFlags = 2;
        }

        this.scheduleRebind();
    }

}
