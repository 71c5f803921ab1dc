/*
 * Stand-in for a library singleton that the click listener holder touches when it is made.
 */
package units;

public final class UnitsHolder {
    public static final UnitsHolder instance = new UnitsHolder();
}
