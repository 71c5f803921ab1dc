/*
 * Abstract binding base that stores one container, either a ViewGroup or a BaseViewBinding. The
 * constructor picked by the argument type decides whether 0 or 1 is passed up to
 * WindowAttachWatcher.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class ContainerBinding extends WindowAttachWatcher {
   /**
    * Typed Object so both kinds fit; subclasses cast it back, as PagerBinding does with
    * ViewPager2.
    */
   public final Object container;

   public ContainerBinding(BindingComponent bindingComponent, View root, ViewGroup container) {
      super(bindingComponent, root, 0);
      this.container = container;
   }

   public ContainerBinding(BindingComponent bindingComponent, View root, BaseViewBinding container) {
      super(bindingComponent, root, 1);
      this.container = container;
   }
}
