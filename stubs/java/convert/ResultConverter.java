/*
 * Stand-in for an image loader's result converter, written from the merged callback classes' use.
 */
package convert;

public interface ResultConverter {
}
