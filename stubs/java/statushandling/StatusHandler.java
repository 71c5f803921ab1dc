/*
 * Stand-in for the receiver that a status callback forwards each status message to.
 */
package statushandling;

import status.StatusMessage;

public interface StatusHandler {
    void onStatus(StatusMessage message);
}
