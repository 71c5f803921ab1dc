/*
 * Binds a scrolling screen with a title, a RecyclerView and an included toolbar layout. The
 * constructor maps five slots, replaces the toolbar's root view with a ProgressBindingImpl, and
 * links that child back to this binding. Each flag method then acts on both levels: marking dirty
 * and pending checks include the toolbar, and clearFlags runs the toolbar's pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingComponent;
import databinding.LayoutIncludes;

public class ScrollFormBinding extends ListHeaderBinding {
   /**
    * Five slots; the setIncludes call below sends the toolbar include to slot 2 within slot 1.
    */
   public static final LayoutIncludes sIncludes = new LayoutIncludes(5);
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{2131558639});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131362224, 3);
      sViewsWithIds.put(2131362392, 4);
      // The include parent and the included toolbar, found by their ids in the article layout.
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.articles_content, 1);
      sViewsWithIds.put(eu.zensarel.nfcniceticket.R.id.articles_toolbar, 2);
   }

   public ScrollFormBinding(BindingComponent bindingComponent, View root) {
      // bindIncludes must run between mapping and the private constructor, which casts slot 2 to
      // ProgressBinding.
      this(bindingComponent, root, bindIncludes(bindingComponent, mapBindings(root, 5, sIncludes, sViewsWithIds)));
   }

   /** The runtime maps the included toolbar's root view; its binding is made here. */
   private static Object[] bindIncludes(BindingComponent bindingComponent, Object[] bindings) {
      // Overwrites the mapped View with a binding around it, so slot 2 changes type before the
      // constructor reads it.
      bindings[2] = new ProgressBindingImpl(bindingComponent, (View) bindings[2]);
      return bindings;
   }

   private ScrollFormBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView)bindings[3], (RecyclerView)bindings[4], (ProgressBinding)bindings[2]);
      ((ScrollView)bindings[0]).setTag(null);
      ((LinearLayout)bindings[1]).setTag(null);
      ProgressBinding toolbarBinding = this.toolbar;
      if (toolbarBinding != null) {
         // Sets the toolbar's containingBinding to this parent binding.
         toolbarBinding.containingBinding = this;
      }

      this.bindRootTag(root);
      this.markAllDirty();
   }

   @Override
   public final void clearFlags() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

      // Own flags are reset first, then the toolbar's pending bindings run outside the lock.
      this.toolbar.executePendingBindings();
   }

   @Override
   public final boolean hasPendingFlags() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Own flags are checked under the lock first; pending toolbar work alone also makes this
      // return true.
      if (this.toolbar.hasPendingFlags()) {
         return true;
      }

      return false;
   }

   @Override
   public final void markAllDirty() {
      synchronized(this) {
         // Uses 2L rather than 1L; hasPendingFlags treats any nonzero value as pending.
         this.mDirtyFlags = 2L;
      }

      // The toolbar is marked dirty before this binding's flushChanges runs.
      this.toolbar.markAllDirty();
      this.flushChanges();
   }
}
