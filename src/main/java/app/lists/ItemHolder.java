/*
 * Wraps one public, initially empty, raw-typed mutable list.
 */
package app.lists;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items = new ArrayList();
}
