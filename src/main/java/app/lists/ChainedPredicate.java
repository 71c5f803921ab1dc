/*
 * Interface for a string test that can also supply a following predicate.
 */
package app.lists;

public interface ChainedPredicate {
    ChainedPredicate next();

    boolean accepts(String str);
}
