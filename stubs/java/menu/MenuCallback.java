/*
 * Stand-in for AppCompat's menu builder callback as the merged classes implement it, written from the merged callback classes' use.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    boolean onItemSelected(MenuBuilder menu, MenuItem item);

    void notifyMenuChanged(MenuBuilder menu);
}
