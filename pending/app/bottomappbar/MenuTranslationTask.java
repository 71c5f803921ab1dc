/*
 * When run, asks the bar's F for the menu's horizontal position from the stored offset and
 * visibility, and applies it as the menu view's translationX. The inputs are captured at
 * construction, so a later run still uses them.
 */
package app.bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuTranslationTask implements Runnable {

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final boolean visible;
    public final int offset;

    public MenuTranslationTask(BottomAppBar bar, ActionMenuView menuView, int offset, boolean visible) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int deltaXForMenuWidthChange = this.offset;
        boolean visible = this.visible;
        var leftOffset = bar.F(menuView, deltaXForMenuWidthChange, visible);
        this.menuView.setTranslationX(leftOffset);
    }
}
