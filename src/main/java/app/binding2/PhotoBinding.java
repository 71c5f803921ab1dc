/*
 * Binds a photo row. The title goes to TitleBinding, while the image, its layout and a hint stay
 * in constructor locals. A single dirty flag is kept under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.BindingComponent;

public class PhotoBinding extends TitleBinding {
   /**
    * Ids for slots 1 to 4 of the five-slot array; slot 1 becomes the title.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362879, 1);
      sViewsWithIds.put(2131362345, 2);
      sViewsWithIds.put(2131362707, 3);
      sViewsWithIds.put(2131362930, 4);
   }

   public PhotoBinding(BindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(root, 5, null, sViewsWithIds));
   }

   private PhotoBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView)bindings[1]);
      // Each cast checks a slot's view type and throws ClassCastException if the layout has
      // another type there.
      ImageView imageView = (ImageView)bindings[2];
      RelativeLayout imageLayout = (RelativeLayout)bindings[3];
      TextView hintText = (TextView)bindings[4];
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      this.bindRootTag(root);
      // Leaves mDirtyFlags at 1 and runs flushChanges once the root tag is bound.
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

      this.flushChanges();
   }
}
