/*
 * Stand-in for a library's status callback, as the merged callback classes implement it.
 */
package statuscallback;

import status.StatusMessage;

public interface StatusCallback {
    void onStatus(StatusMessage message);
}
