package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

/**
 * Base binding for a row with an icon and two lines of text; no observable fields are tracked.
 */
public abstract class IconRowBinding extends WindowAttachWatcher {
   public final ImageView iconView;
   public final TextView subtitleText;
   public final TextView titleText;

   public IconRowBinding(BindingComponent bindingComponent, View root, ImageView iconView, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
