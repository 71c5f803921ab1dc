/*
 * Stand-in for a status message that a library's status callback passes on.
 */
package status;

public class StatusMessage {
    public String message;
}
