/*
 * Predicate over objects: accept reports whether a given object passes the filter.
 */
package util.codec;

public interface ObjectFilter extends Cloneable {
    boolean accept(Object obj);
}
