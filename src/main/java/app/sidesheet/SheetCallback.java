/*
 * Declares start and end hooks that subclasses implement for a sheet transition.
 */
package app.sidesheet;

public abstract class SheetCallback {

    public abstract void onTransitionStart();

    public abstract void onTransitionEnd();

}
