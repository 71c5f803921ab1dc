/*
 * Abstract binding base holding four text views and two linear layouts as final fields. They are
 * set once from the constructor's arguments in the same order and never reassigned. It passes 0 as
 * the int argument to WindowAttachWatcher, so subclasses only have to supply the views.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class TextLayoutBindingBase extends WindowAttachWatcher {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final LinearLayout firstLayout;
    public final TextView fourthText;
    public final LinearLayout secondLayout;

    public TextLayoutBindingBase(BindingComponent component, View view, TextView firstText, TextView secondText,
                                 TextView thirdText, LinearLayout firstLayout, TextView fourthText,
                                 LinearLayout secondLayout) {
        super(component, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstLayout = firstLayout;
        this.fourthText = fourthText;
        this.secondLayout = secondLayout;
    }
}
