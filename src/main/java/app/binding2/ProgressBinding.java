/*
 * Declares a progress screen binding that exposes a ProgressBar and a Toolbar, stored once by the
 * constructor, which passes 0 as the superclass's third argument.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class ProgressBinding extends WindowAttachWatcher {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public ProgressBinding(BindingComponent component, View view, ProgressBar progressBar,
            Toolbar toolbar) {
        super(component, view, 0);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

}
