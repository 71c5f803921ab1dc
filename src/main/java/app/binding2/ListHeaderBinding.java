/*
 * Abstract binding for a screen with a title, a RecyclerView and an included toolbar binding. It
 * passes 1 to WindowAttachWatcher, and ScrollFormBinding supplies the views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class ListHeaderBinding extends WindowAttachWatcher {
   public static final int DEFAULT_FLAGS;
   public final RecyclerView recyclerView;
   public final TextView titleText;
   public final ProgressBinding toolbar;

   static {
      DEFAULT_FLAGS = 0;
   }

   public ListHeaderBinding(BindingComponent bindingComponent, View root, TextView titleText, RecyclerView recyclerView, ProgressBinding toolbar) {
      super(bindingComponent, root, 1);
      this.titleText = titleText;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
