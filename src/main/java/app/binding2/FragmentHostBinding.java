/*
 * Abstract binding for a layout with a toolbar above a FragmentContainerView. Its inflate method
 * inflates that layout unattached and returns the concrete ToolbarFragmentBinding built from the
 * root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import eu.zensarel.nfcniceticket.R;

public abstract class FragmentHostBinding extends WindowAttachWatcher {
   public final FragmentContainerView fragmentContainer;
   public final Toolbar toolbar;

   public FragmentHostBinding(BindingComponent bindingComponent, View root, FragmentContainerView fragmentContainer, Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.fragmentContainer = fragmentContainer;
      this.toolbar = toolbar;
   }

   /** Inflates layout fragment_host (toolbar over the navigation host). */
   public static FragmentHostBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.fragment_host, null, false);
      // Passes a null binding component; the caller has to attach the returned root, since inflate
      // used no parent.
      return new ToolbarFragmentBinding(null, root);
   }
}
