/*
 * Stand-in for a library's menu item callback, as the merged callback classes implement it.
 */
package viewutils;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ChipCheckHandler {
    boolean onMenuItem(MenuBuilder menu, MenuItem item);
}
