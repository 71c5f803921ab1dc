/*
 * Stand-in for the shared list of applied-state observers, written from ActivityResultHandler's use: the list and its lock.
 */
package state;

import java.util.Collections;
import java.util.List;

public final class SharedState {
    public static final Object lock = new Object();
    public static List items = Collections.emptyList();

    private SharedState() {
    }
}
