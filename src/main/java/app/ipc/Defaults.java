/*
 * Holds a NONE constant and creates an EventCallback when the class loads.
 */
package app.ipc;

public abstract class Defaults {

    public static final int NONE = 0;

    static {
        new EventCallback();
    }

}
