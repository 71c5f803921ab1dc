/*
 * Abstract binding base that holds five views of a card layout as final fields, plus a mutable
 * view model. Its static inflate builds a concrete instance straight from the inflated layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import includes.IncludedLayoutBinding;
import androidx.lifecycle.ViewModel;
import eu.zensarel.nfcniceticket.R;

public abstract class CardBindingBase extends WindowAttachWatcher {
    public static final int sIncludesFlag = 0;
    public final LinearLayout container;
    public final Button actionButton;
    public final IncludedLayoutBinding contentBinding;
    public final TextView titleView;
    public final TextView subtitleView;
    /** The screen's view model (binding variable). */
    public ViewModel viewModel;

    public CardBindingBase(BindingComponent component, View view, LinearLayout container,
                           Button actionButton, IncludedLayoutBinding contentBinding, TextView titleView, TextView subtitleView) {
        // Passes 0 as the int argument to WindowAttachWatcher. The view fields are stored as given
        // and never reassigned, so a null view stays null.
        super(component, view, 0);
        this.container = container;
        this.actionButton = actionButton;
        this.contentBinding = contentBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** Inflates layout item_info_fragment (the item's quantity and amount with its action button). */
    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater.inflate returns parent
        // instead of the new view, so the lookups below then search from parent.
        View root = inflater.inflate(R.layout.item_info_fragment, parent, attachToParent);
        // The empty anonymous subclass is needed because the class is abstract, and the component
        // passed is null.
        return new CardBindingBase(null, root, root.findViewById(R.id.container), root.findViewById(R.id.actionButton),
                IncludedLayoutBinding.bind(root.findViewById(R.id.contentRow)), root.findViewById(R.id.titleView), root.findViewById(R.id.subtitleView)) { };
    }
}
