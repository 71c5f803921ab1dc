/*
 * Creates a single shared Noop, an empty b_2 implementation, when the class first loads.
 */
package app.holder;

import app.holder.b_2;

/**
 * Holds a shared no-op instance.
 */
public class Holder {

    public static class Noop implements b_2 {
    }

    public static final Noop instance;

    static {
        new Holder();
        instance = new Noop();
    }

}
