/*
 * Stand-in for a library's factory callback (creates the result object on demand), as the merged callback classes implement it.
 */
package results;

public interface ResultCallback2 {
    Object createResult();
}
