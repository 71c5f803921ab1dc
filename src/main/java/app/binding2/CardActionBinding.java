/*
 * Binds a CardView root that holds title and error texts and two buttons. The public constructor
 * maps the views once through viewIdMap and passes the array on. Rebind state is one dirty-flag
 * word guarded by the object lock: requestRebind sets it before scheduling a rebind,
 * clearDirtyFlags zeroes it, and hasPendingBindings tests it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class CardActionBinding extends ContainerBinding {

    public static final SparseIntArray viewIdMap;

    static
    {
        viewIdMap = new SparseIntArray();
        // Layout ids map to slots 1 through 4 and slot 0 holds the root, so mapBindings is asked
        // for five entries.
        viewIdMap.put(2131362885, 1);
        viewIdMap.put(2131362809, 2);
        viewIdMap.put(2131362113, 3);
        viewIdMap.put(2131362676, 4);
    }

    /**
     * Starts at -1, so a new binding reports pending work until a flush clears it.
     */
    public long dirtyFlags = -1;

    public CardActionBinding(final BindingComponent bindingComponent, final View view)
    {
        this(bindingComponent, view, WindowAttachWatcher.mapBindings(view, 5, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private CardActionBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings)
    {
        super(bindingComponent, view, (CardView)bindings[0]);
        final Button mbButtonPrimary = (Button)bindings[3];
        final Button mbButtonSecondary = (Button)bindings[4];
        final TextView aTextError = (TextView)bindings[2];
        final TextView aTextTitle = (TextView)bindings[1];
        ((CardView)this.container).setTag(null);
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
