/*
 * Binds a layout built around a ViewPager2. The pager goes to ContainerBinding as its container,
 * while the toolbar and two text views stay local. The first clearFlags after dirty marking turns
 * off user swiping on the pager.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import databinding.BindingComponent;

public class PagerBinding extends ContainerBinding {
   /**
    * Ids for slots 2 to 4; slots 0 and 1, the root and the pager, have no id entry.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362895, 2);
      sViewsWithIds.put(2131362798, 3);
      sViewsWithIds.put(2131362133, 4);
   }

   public PagerBinding(BindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(root, 5, null, sViewsWithIds));
   }

   private PagerBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      // A ViewPager2 is a ViewGroup, so this selects ContainerBinding's ViewGroup constructor,
      // which passes 0.
      super(bindingComponent, root, (ViewPager2)bindings[1]);
      TextView footerText = (TextView)bindings[4];
      TextView titleText = (TextView)bindings[3];
      Toolbar toolbar = (Toolbar)bindings[2];
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      rootLayout.setTag(null);
      ((ViewPager2)this.container).setTag(null);
      this.bindRootTag(root);
      this.markAllDirty();
   }

   @Override
   public final void clearFlags() {
      long dirtyFlags;
      synchronized(this) {
         // Copies and resets the flags in one locked step, so a mark made after this point stays
         // pending for the next call.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // markAllDirty sets the 1L bit, so after construction the first call disables swiping; once
      // flags are 0, a later call leaves the pager unchanged.
      if ((dirtyFlags & 1L) != 0L) {
         ((ViewPager2)this.container).setUserInputEnabled(false);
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
