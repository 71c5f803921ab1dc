/*
 * Stand-in for a library's menu change callback, as the merged callback classes implement it.
 */
package viewcompat;

import androidx.appcompat.view.menu.MenuBuilder;

public interface EventCallback {
    void onEvent(MenuBuilder menu);
}
