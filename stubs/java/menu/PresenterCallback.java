/*
 * Stand-in for AppCompat's menu presenter callback as the merged classes implement it, written from the merged callback classes' use.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface PresenterCallback {
    void onMenuModeChange(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onMenuItemSelected(MenuBuilder subMenu);
}
