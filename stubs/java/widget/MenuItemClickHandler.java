/*
 * Stand-in for AppCompat's menu view item click listener as the merged classes implement it, written from the merged callback classes' use.
 */
package widget;

public interface MenuItemClickHandler {
}
