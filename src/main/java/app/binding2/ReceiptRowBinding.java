/*
 * Binds a receipt row of four text views and two linear layouts and hands all six to
 * TextLayoutBindingBase. One dirty flag is kept, which markAllDirty sets to 1 and clearFlags
 * resets to 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;

public class ReceiptRowBinding extends TextLayoutBindingBase {
   /**
    * Six ids for slots 1 to 6 of a seven-slot array; slot 0 has no entry and is the root
    * LinearLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362063, 1);
      sViewsWithIds.put(2131362065, 2);
      sViewsWithIds.put(2131362688, 3);
      sViewsWithIds.put(2131362064, 4);
      sViewsWithIds.put(2131362980, 5);
      sViewsWithIds.put(2131362057, 6);
   }

   public ReceiptRowBinding(BindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(root, 7, null, sViewsWithIds));
   }

   private ReceiptRowBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes slots 6, 1, 4, 2, 3, 5 in the superclass's parameter order, so each slot must keep
      // the view type its cast expects.
      super(bindingComponent, root, (TextView)bindings[6], (TextView)bindings[1], (TextView)bindings[4], (LinearLayout)bindings[2], (TextView)bindings[3], (LinearLayout)bindings[5]);
      ((LinearLayout)bindings[0]).setTag(null);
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
         if (this.mDirtyFlags == 0L) {
            // Any nonzero value, including the initial -1, means pending.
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
