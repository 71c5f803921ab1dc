/*
 * Declares the card management screen's views and its two included card bindings, buyCard and
 * reloadCard, and creates the concrete WalletBindingImpl through inflate. The constructor passes 2
 * as the superclass's third argument and stores each view once.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import eu.zensarel.nfcniceticket.R;

public abstract class WalletBinding extends WindowAttachWatcher {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public WalletBinding(BindingComponent component, View view, LinearLayout buyLayout,
            AbstractCardButtonBinding buyCard, LinearLayout balanceLayout, LinearLayout priceLayout,
            Button actionButton, LinearLayout infoLayout, FrameLayout frameLayout,
            LinearLayout footerLayout, CardItemBinding reloadCard, LinearLayout historyLayout,
            TextView subtitleView) {
        super(component, view, 2);
        this.buyLayout = buyLayout;
        this.buyCard = buyCard;
        this.balanceLayout = balanceLayout;
        this.priceLayout = priceLayout;
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
        this.frameLayout = frameLayout;
        this.footerLayout = footerLayout;
        this.reloadCard = reloadCard;
        this.historyLayout = historyLayout;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public final LinearLayout buyLayout;

    /**
     * Built by WalletBindingImpl as an ImageCardBinding over the buy card include.
     */
    @NonNull
    public final AbstractCardButtonBinding buyCard;

    @NonNull
    public final LinearLayout balanceLayout;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * A CardItemBindingImpl over the reload card include.
     */
    @NonNull
    public final CardItemBinding reloadCard;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final TextView subtitleView;


    /** The layout's view model variable, set by the fragment that shows the wallet. */
    public Object vm;

    /** Inflates layout card_management (the card management screen with its two cards). */
    public static WalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, then adds root to parent by hand when asked,
        // so parent must be non-null in that case; the root is already inside parent when the
        // binding is built.
        View root = inflater.inflate(R.layout.card_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The null component is passed on to both included card bindings through bindIncludes.
        return new WalletBindingImpl(null, root);
    }
}
