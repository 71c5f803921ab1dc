/*
 * Binds a card layout whose root CardView holds two images, two texts and an image button. Views
 * are mapped once into six slots, and the button and root card are passed up to
 * AbstractCardButtonBinding. A lock-guarded dirty-flag word tracks pending rebinds: requestRebind
 * sets it to 1 and schedules a rebind, clearDirtyFlags zeroes it, and hasPendingBindings tests it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class ImageCardBinding extends AbstractCardButtonBinding {

    public static final SparseIntArray viewIdMap;

    static
    {
        viewIdMap = new SparseIntArray();
        // Five ids take slots 1 to 5 and the root takes slot 0, matching the count of six passed
        // to mapBindings.
        viewIdMap.put(2131362881, 1);
        viewIdMap.put(2131362326, 2);
        viewIdMap.put(2131362807, 3);
        viewIdMap.put(2131362040, 4);
        viewIdMap.put(2131362334, 5);
    }

    /**
     * Begins at -1, so hasPendingBindings is true before the first clear.
     */
    public long dirtyFlags = -1;

    public ImageCardBinding(final BindingComponent bindingComponent, final View view)
    {
        this(bindingComponent, view, WindowAttachWatcher.mapBindings(view, 6, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private ImageCardBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings)
    {
        super(bindingComponent, view,
                (ImageButton)bindings[4],
                (CardView)bindings[0]);
        ImageView imageView = (ImageView)bindings[2];
        ImageView imageView2 = (ImageView)bindings[5];
        TextView textView = (TextView)bindings[3];
        TextView textView2 = (TextView)bindings[1];
        // cardView is the root from slot 0, so this clears the root's tag.
        this.cardView.setTag(null);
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
