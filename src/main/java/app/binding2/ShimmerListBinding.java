/*
 * A concrete ContentListBinding for a list-screen layout. It maps 21 views in one pass, hands 11
 * of them to the superclass and keeps the rest as locals. The public constructor calls mapBindings
 * inside its this(...) call, because Java requires the super call to come first and the mapped
 * array has to exist before it. After the superclass fields are set, the private constructor binds
 * up to three included layouts, clears the tags on the root views and marks all bindings dirty.
 * Like LoadingStateBinding, it has no variables, so executeBindings only clears dirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.zensarel.nfcniceticket.R;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;
import includes.IncludedLayoutBinding;

public class ShimmerListBinding extends ContentListBinding {
    /**
     * Indexes 5 to 20 are keyed by id here. Slots 0 to 4 have no entry; the constructor reads slot
     * 0 as the MotionLayout root, slot 1 as a LinearLayout, and slots 2 to 4 as included layouts.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.errorBottomSheet, 5);
        sparseIntArray.put(R.id.container, 6);
        sparseIntArray.put(R.id.ticketDetail, 7);
        sparseIntArray.put(R.id.ticketFooter, 8);
        sparseIntArray.put(R.id.cardFooter, 9);
        sparseIntArray.put(R.id.emptyRow, 10);
        sparseIntArray.put(R.id.errorActionButton, 11);
        sparseIntArray.put(R.id.itemsCount, 12);
        sparseIntArray.put(R.id.errorTitle, 13);
        sparseIntArray.put(R.id.ticketCount, 14);
        sparseIntArray.put(R.id.errorMessage, 15);
        sparseIntArray.put(R.id.errorSynchronizationButton, 16);
        sparseIntArray.put(R.id.containerContent, 17);
        sparseIntArray.put(R.id.progressIndicator, 18);
        sparseIntArray.put(R.id.loadingBottomSheet, 19);
        sparseIntArray.put(R.id.sheetScrim, 20);
    }

    public ShimmerListBinding(BindingComponent component, View root) {
        // 21 slots cover indexes 0 to 20.
        this(component, root, WindowAttachWatcher.mapBindings(root, 21, null, ShimmerListBinding.viewIndexMap));
    }

    // Takes the views mapped from the layout so they can be handed to the superclass.
    private ShimmerListBinding(BindingComponent component, View root, Object[] bindings) {
        // The superclass field names do not match the ids they receive. For example, cardSummary
        // gets bindings[17], which is registered for R.id.containerContent, and titleText gets
        // bindings[19], which is registered for R.id.loadingBottomSheet.
        super(component, root, (CardView) bindings[17], (TextView) bindings[19], (LinearLayout) bindings[14],
                (TextView) bindings[18], (Button) bindings[20], (CardView) bindings[9], (MotionLayout) bindings[0],
                (NestedScrollView) bindings[8], (LinearLayout) bindings[7], (RecyclerView) bindings[13],
                (LinearLayout) bindings[10]);
        this.dirtyFlags = -1;
        LinearLayout itemsCountLayout = (LinearLayout) bindings[12];
        TextView syncButtonText = (TextView) bindings[16];
        TextView errorMessageText = (TextView) bindings[15];
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[11];
        TextView containerText = (TextView) bindings[6];
        LinearLayout errorSheetLayout = (LinearLayout) bindings[5];
        ((LinearLayout) bindings[1]).setTag(null);
        Object firstInclude = bindings[2];
        // Each included layout is bound only when its slot is non-null.
        if(firstInclude != null) {
            IncludedLayoutBinding.bind(((View) firstInclude));
        }
        Object secondInclude = bindings[3];
        if(secondInclude != null) {
            IncludedLayoutBinding.bind(((View) secondInclude));
        }
        Object thirdInclude = bindings[4];
        if(thirdInclude != null) {
            IncludedLayoutBinding.bind(((View) thirdInclude));
        }
        // motionRoot was set from bindings[0], so this clears the tag on slot 0, just as the step
        // above did for slot 1.
        this.motionRoot.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set above with 2 and requests a rebind.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }
}
