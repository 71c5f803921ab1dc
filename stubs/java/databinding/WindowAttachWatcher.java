/*
 * Stand-in for the Android data-binding runtime's ViewDataBinding (androidx.databinding, whose
 * runtime the registry does not serve), written from the binding classes' calls. The bindings came
 * from several builds that name its members differently; each pair below is one member under its
 * two names, and a binding overrides one of them. It holds the root view, maps the layout's views to
 * the binding slots by id, and runs the pending bindings after the layout is set up.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class WindowAttachWatcher {
    protected final Object mBindingComponent;
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;
    /** The binding that includes this one's layout, if any. */
    public WindowAttachWatcher containingBinding;

    protected WindowAttachWatcher(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Writes the bound values into the views (also named clearFlags, clearDirtyFlags). */
    protected void executeBindings() {
        clearFlags();
    }

    protected void clearFlags() {
        clearDirtyFlags();
    }

    protected void clearDirtyFlags() {
    }

    /** Whether values wait to be written (also named hasPendingFlags). */
    public boolean hasPendingBindings() {
        return hasPendingFlags();
    }

    public boolean hasPendingFlags() {
        return false;
    }

    /** Marks every value as changed and schedules the write (also named markAllDirty). */
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
    }

    /** Writes the pending values now (also named flushChanges). */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void flushChanges() {
        executePendingBindings();
    }

    /** Schedules the pending values to be written once the current work on the root's thread is done (also named scheduleRebind). */
    protected void requestRebind() {
        scheduleRebind();
    }

    protected void scheduleRebind() {
        mRoot.post(this::executePendingBindings);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Tags the root view with this binding (also named bindRootTag). */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void bindRootTag(View view) {
        setRootTag(view);
    }

    /** The views of root for the binding's slots: slot 0 is root, the others by viewsWithIds. */
    protected static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (viewsWithIds != null) {
            // The runtime also finds bound views by their binding tags; here only ids listed in
            // viewsWithIds count, and the first view met depth-first keeps a slot.
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot > 0 && slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
