/*
 * Abstract holder for one title TextView, passing 0 to WindowAttachWatcher; PhotoBinding supplies
 * the title from its slot 1.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class TitleBinding extends WindowAttachWatcher {
   public final TextView titleText;

   public TitleBinding(BindingComponent bindingComponent, View root, TextView titleText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
   }
}
