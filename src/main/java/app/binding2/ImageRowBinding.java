/*
 * Binds a six-slot image row layout. The constructor resolves the slots, clears the root's tag and
 * starts with everything dirty, and the three overrides keep one dirty flag under the instance
 * lock. The views are cast into constructor locals rather than kept as fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.BindingComponent;

public class ImageRowBinding extends BaseBinding {
   /**
    * Ids for slots 1 to 5; slot 0 has no entry and is cast to the root LinearLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362879, 1);
      sViewsWithIds.put(2131362632, 2);
      sViewsWithIds.put(2131362345, 3);
      sViewsWithIds.put(2131362707, 4);
      sViewsWithIds.put(2131362930, 5);
   }

   public ImageRowBinding(BindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(root, 6, null, sViewsWithIds));
   }

   private ImageRowBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Each cast checks the view type at its slot, so a layout whose view at that slot has
      // another type fails here with ClassCastException.
      ImageView imageView = (ImageView)bindings[3];
      TextView subtitleText = (TextView)bindings[2];
      RelativeLayout imageLayout = (RelativeLayout)bindings[4];
      TextView titleText = (TextView)bindings[1];
      TextView hintText = (TextView)bindings[5];
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      this.bindRootTag(root);
      this.markAllDirty();
   }

   @Override
   public final void clearFlags() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingFlags() {
      synchronized(this) {
         // The flag is read under the lock; any nonzero value, including the initial -1, counts as
         // pending.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void markAllDirty() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // Runs after the synchronized block ends, so flushChanges is not called while holding this
      // binding's monitor.
      this.flushChanges();
   }
}
