/*
 * Stand-in for an image loader's settings, written from the merged callback classes' use.
 */
package loading;

public final class LoaderSettings {
}
