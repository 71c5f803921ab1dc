/*
 * increment changes the caller's map in place, so the caller owns the counts.
 */
package counters;

import java.util.HashMap;

/** Counts the reconnect attempts of each remote-service call, keyed by method name. */
public final class CallCounter {
    private CallCounter() {
    }

    public static void increment(String methodName, HashMap<String, Integer> callCounts) {
        Integer count = callCounts.get(methodName);
        // A missing key starts at 1. For example, two calls for one method leave 2.
        callCounts.put(methodName, count == null ? 1 : count + 1);
    }
}
