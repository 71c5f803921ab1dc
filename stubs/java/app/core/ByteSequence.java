/*
 * Stand-in for protobuf's immutable byte string (a leaf or a rope of two pieces), as the merged
 * callback classes (app.core.ClientHolder) balance ropes of it.
 */
package app.core;

public abstract class ByteSequence {
    public abstract int size();

    /** The depth of its rope tree; a leaf has depth 0. */
    public abstract int depth();

    /** A rope is balanced when it is at least as long as the minimum for its depth. */
    public abstract boolean isBalanced();
}
