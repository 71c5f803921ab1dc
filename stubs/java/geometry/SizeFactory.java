/*
 * Stand-in for Compose's size companion, written from the merged callback classes' use.
 */
package geometry;

public final class SizeFactory {
}
