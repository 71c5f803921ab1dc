/*
 * Binds a FrameLayout root that includes one nested layout, and forwards each binding operation to
 * the nested LottieAnimationBinding that ContainerBinding holds as container. Its own dirty flag
 * is 4 after invalidation and 0 after execution. It reports pending bindings when either its own
 * flag or the child's state is set.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import databinding.BindingComponent;
import databinding.LayoutIncludes;
import databinding.WindowAttachWatcher;

public class IncludeBindingImpl extends ContainerBinding  {

    @NonNull
    public static final LayoutIncludes sIncludes = new LayoutIncludes(2);

    public long mDirtyFlags = -1L;

    static {
        // Registers one include under the parent at slot 0: the layout named item_install goes to
        // slot 1, so the constructor reads slot 1 as a binding rather than a view.
        sIncludes.setIncludes(0, new String[]{"item_install"}, new int[]{1}, new int[]{2131558504});
    }

    public IncludeBindingImpl(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, WindowAttachWatcher.mapBindings(root, 2, sIncludes, null));
    }

    private IncludeBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationBinding) bindings[1]);
        WindowAttachWatcher installBinding = (LottieAnimationBinding) this.container;
        if (installBinding != null) {
            // Links the child back to this binding as the binding that contains it.
            installBinding.containingBinding = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ((LottieAnimationBinding) container).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (((LottieAnimationBinding) container).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        ((LottieAnimationBinding) container).invalidateAll();
        requestRebind();
    }
}
