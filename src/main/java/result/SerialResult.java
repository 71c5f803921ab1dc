/*
 * Plain mutable holder; the serial stays null until it is set.
 */
package result;

/** Serial number of an HCE service; status 0 when found. */
public class SerialResult {
    public int status;
    public String serialNumber;
}
