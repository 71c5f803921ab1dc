/*
 * Holds the root card and its image button for card layouts, passing the root view to
 * WindowAttachWatcher with a zero third argument; subclasses map the views and pass them to this
 * constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class AbstractCardButtonBinding extends WindowAttachWatcher {

    public final ImageButton button;
    public final CardView cardView;

    public AbstractCardButtonBinding(final BindingComponent bindingComponent, final View view, final ImageButton imageButton, final CardView cardView)
    {
        super(bindingComponent, view, 0);
        this.button = imageButton;
        this.cardView = cardView;
    }

}
