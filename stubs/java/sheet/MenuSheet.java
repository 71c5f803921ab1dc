/*
 * Stand-in for a library menu sheet that hands its item clicks to a listener.
 */
package sheet;

public class MenuSheet {
    public static int stateCode;
    public MenuSheetListener listener;
}
