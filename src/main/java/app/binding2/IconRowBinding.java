/*
 * Abstract binding for a row with an icon, a title and a subtitle. inflate builds an anonymous
 * subclass whose three fields come straight from findViewById.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import eu.zensarel.nfcniceticket.R;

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

   /** Inflates layout icon_row (an info icon beside a title and a subtitle). */
   public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true and parent is non-null, LayoutInflater returns the parent, so
      // root and the lookups below refer to the parent rather than the row itself.
      View root = inflater.inflate(R.layout.icon_row, parent, attachToParent);
      // findViewById returns null for an id not in the hierarchy, and the constructor stores such
      // nulls without checking.
      return new IconRowBinding(null, root, root.findViewById(R.id.iconRowIcon), root.findViewById(R.id.iconRowTitle), root.findViewById(R.id.iconRowSubtitle)) { };
   }
}
