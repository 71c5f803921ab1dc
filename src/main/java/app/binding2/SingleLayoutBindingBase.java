/*
 * Abstract binding base keeping one LinearLayout as a final field and passing 0 as the int
 * argument to WindowAttachWatcher.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class SingleLayoutBindingBase extends WindowAttachWatcher {
    public final LinearLayout layout;

    public SingleLayoutBindingBase(BindingComponent component, View view, LinearLayout layout) {
        super(component, view, 0);
        this.layout = layout;
    }
}
