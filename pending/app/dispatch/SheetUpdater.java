/*
 * Batches sheet state changes so that at most one callback is posted per animation frame. The
 * bottom-sheet constructor (mode 0) pairs the behavior with a kind-0 DispatchRunnable, and the
 * side-sheet constructor (mode 2) pairs it with a SheetSlideRunnable. The no-argument constructor
 * gives mode 1, used through build(). scheduleUpdate records the newest state and posts the
 * callback only when none is outstanding. The posted callback clears scheduled before applying
 * pendingState, so the next request can post again.
 */
package app.dispatch;

import L1.V_2;

import V4.K_2;
import V4.m_2;

import W4.L_2;

import android.view.View;

import app.runnables.SheetSlideRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

public final class SheetUpdater {
    public final int mode;

    public Object callback;

    public Object sheet;

    /**
     * Only the newest value survives. For example, scheduleUpdate(3) followed by scheduleUpdate(4)
     * before the frame posts once, and that post applies 4.
     */
    public int pendingState;

    /**
     * Set when the callback is posted and cleared by the callback itself. While it is true,
     * further requests only overwrite pendingState.
     */
    public boolean scheduled;

    public SheetUpdater() {
        super();
        mode = 1;
    }
    public SheetUpdater(BottomSheetBehavior behavior) {
        super();
        mode = 0;
        sheet = behavior;
        callback = new DispatchRunnable(this, 0);
    }

    public SheetUpdater(SideSheetBehavior behavior) {
        super();
        mode = 2;
        sheet = behavior;
        callback = new SheetSlideRunnable(this, 21);
    }

    // In mode 1 the callback holds the call to execute and the sheet holds the feature array.
    public K_2 build() {
        // The callback must be non-null for the build to go on, and the check is passed to L_2.a
        // together with the message.
        L_2.a("execute parameter required", (m_2) callback != null);
        return new K_2(this, (T4.d_2[]) sheet, scheduled, pendingState);
    }

    public void scheduleUpdate(int state) {
        switch (mode) {
            case 0:
                {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) sheet;
                    // When the behavior has no live view reference, the request is dropped and
                    // pendingState keeps its previous value.
                    if (behavior.d1 != null && behavior.d1.get() != null) {
                        pendingState = state;
                        if (!scheduled) {
                            View view = (View) behavior.d1.get();
                            Runnable runnable = (DispatchRunnable) callback;
                            WeakHashMap weakHashMap = V_2.a;
                            view.postOnAnimation(runnable);
                            scheduled = true;
                        }
                    }
                }
                break;
            // Handles every mode other than 0 and treats sheet as a SideSheetBehavior with the
            // same coalescing rules.
            default:
                {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheet;
                    if (sideSheetBehavior.y0 != null && sideSheetBehavior.y0.get() != null) {
                        pendingState = state;
                        if (!scheduled) {
                            View view = (View) sideSheetBehavior.y0.get();            
                            Runnable runnable = (SheetSlideRunnable) callback;            
                            WeakHashMap weakHashMap = V_2.a;
                            view.postOnAnimation(runnable);
                            scheduled = true;
                        }
                    }
                }
                break;
        }
    }
}
