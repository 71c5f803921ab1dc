/*
 * Abstract binding base that only forwards its component, root view and int flag to
 * WindowAttachWatcher.
 */
package app.binding2;

import android.view.View;

import databinding.WindowAttachWatcher;

public abstract class BaseViewBinding extends WindowAttachWatcher {
    public BaseViewBinding(Object component, View view, int bindingOne) {
        super(component, view, bindingOne);
    }
}
