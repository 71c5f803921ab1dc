/*
 * Stand-in for a text field's offset mapping, written from the merged callback classes' use.
 */
package textinput;

public interface PositionMapping {
    int getListValue(int offset);

    int getAltListValue(int offset);
}
