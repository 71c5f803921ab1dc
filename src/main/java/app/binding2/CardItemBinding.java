/*
 * Declares a card binding's two views, a close button and the CardView itself, which the
 * constructor stores once while passing 0 as the superclass's third argument. CardItemBindingImpl
 * implements it, and WalletBinding's reloadCard has this type.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public abstract class CardItemBinding extends WindowAttachWatcher {

    public CardItemBinding(BindingComponent component, View view, ImageButton closeButton,
            CardView cardView) {
        super(component, view, 0);
        this.closeButton = closeButton;
        this.cardView = cardView;
    }

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final CardView cardView;

}
