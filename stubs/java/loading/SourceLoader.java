/*
 * Stand-in for an image loader's source loader, written from the merged callback classes' use.
 */
package loading;

public interface SourceLoader {
}
