/*
 * Binds a row layout whose five id-mapped views fill the fields of SummaryRowBinding, and keeps a
 * single dirty flag guarded by the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;

public class DetailRowBinding extends SummaryRowBinding {
   /**
    * Maps each view id to its slot in the array mapBindings returns; slot 0 has no id entry and is
    * cast to the root LinearLayout below.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 with all bits set, becomes 1 in the constructor's markAllDirty and returns to 0
    * in clearFlags.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362063, 1);
      sViewsWithIds.put(2131362797, 2);
      sViewsWithIds.put(2131362065, 3);
      sViewsWithIds.put(2131362688, 4);
      sViewsWithIds.put(2131362064, 5);
   }

   public DetailRowBinding(BindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(root, 6, null, sViewsWithIds));
   }

   private DetailRowBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots go to the superclass in title, detail, item, value, extra order, that is 1, 5, 3, 4,
      // 2.
      super(bindingComponent, root, (TextView)bindings[1], (TextView)bindings[5], (LinearLayout)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
      ((LinearLayout)bindings[0]).setTag(null);
      this.bindRootTag(root);
      // Runs last so the flag is set and flushChanges runs only after every field is assigned.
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
