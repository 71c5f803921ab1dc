/*
 * Gives WindowAttachWatcher subclasses a constructor that passes a component, a root view and a
 * local field count straight through.
 */
package app.binding2;

import android.view.View;

import databinding.WindowAttachWatcher;

public abstract class BaseBinding extends WindowAttachWatcher {

    public BaseBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

}
