/*
 * Declares a detail screen binding with a title, a subtitle and two buttons, each stored once; the
 * constructor passes 0 as the superclass's third argument. DEFAULT_STATE is a constant 0 assigned
 * in the static initializer.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class DetailBinding2 extends WindowAttachWatcher {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public DetailBinding2(BindingComponent component, View view, TextView titleView, TextView subtitleView,
            Button primaryButton, Button secondaryButton) {
        super(component, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

}
