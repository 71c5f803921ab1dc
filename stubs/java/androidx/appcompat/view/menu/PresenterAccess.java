/*
 * Reads the protected menu of AppCompat's menu presenters for the merged callback classes
 * (app.binding2.TypedDelegate), which run AppCompat's own presenter callbacks.
 */
package androidx.appcompat.view.menu;

public final class PresenterAccess {
    private PresenterAccess() {
    }

    public static MenuBuilder menu(Object presenter) {
        return ((BaseMenuPresenter) presenter).mMenu;
    }
}
