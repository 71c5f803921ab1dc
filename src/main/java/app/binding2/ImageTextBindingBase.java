/*
 * Abstract binding base that stores an image view and two text views as final fields and passes 0
 * as the int argument to WindowAttachWatcher. Subclasses supply the views from their own lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class ImageTextBindingBase extends WindowAttachWatcher {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ImageTextBindingBase(BindingComponent component, View view, ImageView imageView,
                                TextView titleView, TextView subtitleView) {
        super(component, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
