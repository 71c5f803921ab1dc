/*
 * Stand-in for a linked list node of a to-string helper, written from the merged callback classes' use.
 */
package helper;

public final class LinkedValue {
    public final int kind;
    public Object value;
    public Object next;

    public LinkedValue(int kind) {
        this.kind = kind;
    }
}
