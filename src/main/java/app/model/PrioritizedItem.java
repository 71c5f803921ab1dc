/*
 * Named item holding bytes and a list, ordered by an integer priority that defaults to 1.
 */
package app.model;

import java.util.ArrayList;

public class PrioritizedItem extends ReflectiveStringBase implements Comparable <Object>{
    public int priority = 1;

    public String name;
    public byte[] data;
    public ArrayList items;
    @Override
    public final int compareTo(Object o) {
        // Lower priorities sort first; e.g. 1 compared with 3 gives -2.
        return this.priority - ((PrioritizedItem) o).priority;
    }
}
