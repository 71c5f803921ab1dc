/*
 * Abstract holder for a row of four text views and one linear layout, passing 0 to
 * WindowAttachWatcher; DetailRowBinding fills it from its mapped slots.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class SummaryRowBinding extends WindowAttachWatcher {
   public final TextView detailText;
   public final TextView extraText;
   public final LinearLayout itemLayout;
   public final TextView titleText;
   public final TextView valueText;

   /**
    * Parameters run title, detail, item layout, value, extra; four share the TextView type, so a
    * swapped argument compiles unnoticed.
    */
   public SummaryRowBinding(BindingComponent bindingComponent, View root, TextView titleText, TextView detailText, LinearLayout itemLayout, TextView valueText, TextView extraText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.detailText = detailText;
      this.itemLayout = itemLayout;
      this.valueText = valueText;
      this.extraText = extraText;
   }
}
