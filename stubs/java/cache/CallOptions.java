/*
 * Stand-in for a map of listeners by key, written from the merged callback classes' use.
 */
package cache;

import java.util.HashMap;

public final class CallOptions extends HashMap<String, Object> {
}
