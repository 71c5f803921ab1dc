/*
 * Binds a screen holding three animation views, an image, two texts and a button. The constructor
 * collects them through an eight-slot array, clears slot 0's tag, sets the root tag and requests a
 * rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class LottieAnimationBinding extends BaseViewBinding {
    /**
     * Slot map covering slots 1 to 7. Slot 0 is read as a FrameLayout but has no entry here.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIdMap.put(2131362325, 1);
        sViewIdMap.put(2131362329, 2);
        sViewIdMap.put(2131362201, 3);
        sViewIdMap.put(2131362330, 4);
        sViewIdMap.put(2131362879, 5);
        sViewIdMap.put(2131362343, 6);
        sViewIdMap.put(2131362034, 7);
    }

    public LottieAnimationBinding(BindingComponent component, View view) {
        super(component, view, 0);
        // Eight entries are requested because slot 7, the button, is the largest index read.
        Object[] objects = WindowAttachWatcher.mapBindings(view, 8, null, sViewIdMap);
        final Button button7 = (Button)objects[7];
        final LottieAnimationView lottieAnimationView3 = (LottieAnimationView)objects[3];
        final ImageView imageView1 = (ImageView)objects[1];
        final LottieAnimationView lottieAnimationView2 = (LottieAnimationView)objects[2];
        final LottieAnimationView lottieAnimationView4  = (LottieAnimationView)objects[4];
        final TextView textView6 = (TextView)objects[6];
        final TextView textView5 = (TextView)objects[5];
        ((FrameLayout)objects[0]).setTag(null);
        // Follows the setTag(null) on slot 0, so that call cannot undo a tag set here on the same
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag only; nothing is written to the views.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
