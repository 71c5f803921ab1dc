/*
 * Reads the package-private menu members of AppCompat's ActionMenuView and Toolbar for the merged
 * callback classes (app.binding2.ObjectWrapper), which run AppCompat's own menu callbacks.
 */
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

public final class MenuAccess {
    private MenuAccess() {
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }

    public static ActionMenuView.OnMenuItemClickListener menuItemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static Toolbar.OnMenuItemClickListener menuItemClickListener(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }

    public static ActionMenuView menuView(Toolbar toolbar) {
        return toolbar.mMenuView;
    }

    public static MenuBuilder.Callback menuBuilderCallback(Toolbar toolbar) {
        return toolbar.mMenuBuilderCallback;
    }

    /** The callback of an action menu presenter (a package-private class) given as an Object. */
    public static Object presenterCallback(Object presenter) {
        return ((ActionMenuPresenter) presenter).getCallback();
    }

    public static void setOpenSubMenuId(Object presenter, int id) {
        ((ActionMenuPresenter) presenter).mOpenSubMenuId = id;
    }
}
