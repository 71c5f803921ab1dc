/*
 * Stand-in for a decoded value of a binary reader, written from the merged callback classes' use.
 */
package codec;

public interface Value {
}
