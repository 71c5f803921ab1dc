/*
 * Binds the views of a loading-state layout that has no bound variables. The constructor maps the
 * views by id into an array, clears the tag on slot 0, tags the root and marks everything dirty;
 * executeBindings only resets the dirty flags. dirtyFlags goes from -1 to 2 in the constructor and
 * to 0 once the bindings run, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import eu.zensarel.nfcniceticket.R;

import databinding.BindingComponent;
import databinding.WindowAttachWatcher;

public class LoadingStateBinding extends BaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0, which is read
     * as the root ConstraintLayout, has no entry here.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
        sparseIntArray.put(R.id.loadingAmountText, 2);
        sparseIntArray.put(R.id.lottieContainer, 3);
        sparseIntArray.put(R.id.loaderSpinner, 4);
        sparseIntArray.put(R.id.loadingStatusText, 5);
    }

    public LoadingStateBinding(BindingComponent component, View root) {
        super(component, root, 0);
        this.dirtyFlags = -1;
        // Six slots, because the highest index in viewIndexMap is 5 and slot 0 is counted as well.
        Object[] bindings = WindowAttachWatcher.mapBindings(root, 6, null, LoadingStateBinding.viewIndexMap);
        ConstraintLayout layout = (ConstraintLayout) bindings[1];
        CircularProgressIndicator indicator = (CircularProgressIndicator) bindings[4];
        TextView firstText = (TextView) bindings[2];
        LottieAnimationView animationView = (LottieAnimationView) bindings[3];
        TextView secondText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // dirtyFlags is read and written only while holding this object's lock, so all three
        // methods see a consistent value.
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
