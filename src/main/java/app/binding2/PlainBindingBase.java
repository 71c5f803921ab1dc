/*
 * Abstract binding base that only forwards component, root view and int flag to
 * WindowAttachWatcher.
 */
package app.binding2;

import android.view.View;

import databinding.WindowAttachWatcher;

public abstract class PlainBindingBase extends WindowAttachWatcher {
    public PlainBindingBase(Object component, View view, int bindingOne) {
        super(component, view, bindingOne);
    }
}
