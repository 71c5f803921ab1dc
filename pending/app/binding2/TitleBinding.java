package app.binding2;

import android.view.View;
import android.widget.TextView;

import databind.ConsentRepository;
import databind.WindowAttachWatcher;

/**
 * Base binding for layouts that expose only a title TextView.
 */
public abstract class TitleBinding extends WindowAttachWatcher {
   public final TextView titleText;

   public TitleBinding(ConsentRepository bindingComponent, View root, TextView titleText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
   }
}
