package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import includes.IncludedLayoutBinding;

/**
 * Holds the bound card views that subclasses and callers read directly; the include binding is
 * null when the included layout is absent.
 */
public abstract class CardBindingBase extends WindowAttachWatcher {
    /**
     * Kept at 0, the same value passed to the superclass as its third argument.
     */
    public static final int sIncludesFlag = 0;
    public final LinearLayout container;
    public final Button actionButton;
    public final IncludedLayoutBinding contentBinding;
    public final TextView titleView;
    public final TextView subtitleView;

    public CardBindingBase(BindingComponent component, View view, LinearLayout container,
                           Button actionButton, IncludedLayoutBinding contentBinding, TextView titleView, TextView subtitleView) {
        super(component, view, 0);
        this.container = container;
        this.actionButton = actionButton;
        this.contentBinding = contentBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
