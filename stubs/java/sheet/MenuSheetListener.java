/*
 * Stand-in for a menu sheet's listener.
 */
package sheet;

public interface MenuSheetListener {
}
