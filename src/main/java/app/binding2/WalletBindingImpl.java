/*
 * Binds the card management screen from a 14-slot array. mapBindings fills the slots with views,
 * bindIncludes turns the two included card views into their own bindings, and the private
 * constructor passes the result to WalletBinding. executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner act on this binding first and then on buyCard and
 * reloadCard. Its own dirty flag is 8 after invalidation and 0 after execution.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import databinding.BindingComponent;
import databinding.LayoutIncludes;
import databinding.WindowAttachWatcher;
import eu.zensarel.nfcniceticket.R;

public class WalletBindingImpl extends WalletBinding  {

    @NonNull
    public static final LayoutIncludes sIncludes = new LayoutIncludes(14);

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // Registers the two card includes under the parent in slot 1: main_card_buy goes to slot 2
        // and main_card_reload to slot 3, with their layout ids in the same order.
        sIncludes.setIncludes(1, new String[]{"main_card_buy", "main_card_reload"}, new int[]{2, 3},
                new int[]{2131558537, 2131558539});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362900, 4);
        sViewsWithIds.put(2131362279, 5);
        sViewsWithIds.put(2131362453, 6);
        sViewsWithIds.put(2131362216, 7);
        sViewsWithIds.put(2131361893, 8);
        sViewsWithIds.put(2131362747, 9);
        sViewsWithIds.put(2131362468, 10);
        sViewsWithIds.put(2131362855, 11);
        sViewsWithIds.put(2131362054, 12);
        sViewsWithIds.put(2131362292, 13);
        // The include parent and the two included cards, found by their ids in layout card_management.
        sViewsWithIds.put(R.id.walletContent, 1);
        sViewsWithIds.put(R.id.walletBuyCard, 2);
        sViewsWithIds.put(R.id.walletReloadCard, 3);
    }

    public WalletBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindIncludes(bindingComponent, WindowAttachWatcher.mapBindings(root, 14, sIncludes, sViewsWithIds)));
    }

    /** The runtime maps the included cards' root views; their bindings are made here. */
    private static Object[] bindIncludes(BindingComponent bindingComponent, Object[] bindings) {
        // Runs before the private constructor, which casts slot 2 to AbstractCardButtonBinding and
        // slot 3 to CardItemBinding; left as views, those casts would throw ClassCastException.
        bindings[2] = new ImageCardBinding(bindingComponent, (View) bindings[2]);
        bindings[3] = new CardItemBindingImpl(bindingComponent, (View) bindings[3]);
        return bindings;
    }

    private WalletBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: buy layout 8, buy card 2, balance 12, price 7, action button 5, info 13,
        // frame 6, footer 10, reload card 3, history 9, subtitle 4.
        super(bindingComponent, root, (LinearLayout) bindings[8], (AbstractCardButtonBinding) bindings[2],
                (LinearLayout) bindings[12], (LinearLayout) bindings[7], (Button) bindings[5],
                (LinearLayout) bindings[13], (FrameLayout) bindings[6], (LinearLayout) bindings[10],
                (CardItemBinding) bindings[3], (LinearLayout) bindings[9], (TextView) bindings[4]);
        if (this.buyCard != null) {
            // Points each child back at this binding, the same for both cards.
            this.buyCard.containingBinding = this;
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.reloadCard != null) {
            this.reloadCard.containingBinding = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The children run after the own flag is cleared and outside the lock.
        buyCard.executePendingBindings();
        reloadCard.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buyCard.hasPendingBindings()) {
            return true;
        }
        if (reloadCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // For reloadCard, CardItemBindingImpl.invalidateAll sets its own flag to 1 and requests
        // its own rebind before this binding requests one.
        buyCard.invalidateAll();
        reloadCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.buyCard.setLifecycleOwner(lifecycleOwner);
        this.reloadCard.setLifecycleOwner(lifecycleOwner);
    }
}
