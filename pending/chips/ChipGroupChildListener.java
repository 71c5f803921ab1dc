/*
 * Keeps a ChipGroup's controller in step with its Chip children. When a Chip is added directly to
 * the group, it gets an id if it has none, is registered in the controller's chipMap and has its
 * internal check listener set; removal undoes these steps. In both cases the event is then
 * forwarded to the optional hierarchyListener, so an outside listener can be attached without
 * losing this bookkeeping.
 */
package chips;

import checkable.ChipGroupController;

import android.view.View;
import android.view.ViewGroup;

import app.util3.ChipDelegateHolder;

import com.google.android.material.chip.Chip;

import java.util.Map;
import java.util.Objects;

public final class ChipGroupChildListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    /**
     * Called after the chip handling for every add or remove, including non-Chip children and
     * other parents.
     */
    public ViewGroup.OnHierarchyChangeListener hierarchyListener;

    public ChipGroupChildListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == chipGroup && (child instanceof Chip)) {
            if (child.getId() == View.NO_ID) {
                // The id must exist before the map put below, since chipMap is keyed by id and
                // unset ids would all collide on View.NO_ID.
                child.setId(Chip.generateViewId());
            }
            ChipGroupController controller = chipGroup.chipController;
            Chip chip = (Chip) child;
            Map map = controller.chipMap;
            int id = chip.getId();
            map.put(Integer.valueOf(id), chip);
            if (chip.isChecked()) {
                // A chip that is already checked when added goes through checkChip, so the
                // controller's checked state includes it.
                controller.checkChip(chip);
            }
            chip.setInternalOnCheckedChangeListener(new ChipDelegateHolder(controller, 19));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = hierarchyListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == chipGroup && (child instanceof Chip)) {
            ChipGroupController controller = chipGroup.chipController;
            Objects.requireNonNull(controller);
            Chip chip = (Chip) child;
            // Detaching the listener first stops a removed chip from reporting check changes to
            // the controller.
            chip.setInternalOnCheckedChangeListener(null);
            controller.chipMap.remove(Integer.valueOf(chip.getId()));
            controller.checkedIds.remove(chip.getId());
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = hierarchyListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
