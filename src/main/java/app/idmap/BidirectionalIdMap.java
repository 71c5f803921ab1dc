/*
 * Maps integer codes to names and names back to codes, using two maps filled together.
 */
package app.idmap;

import java.util.HashMap;

public abstract class BidirectionalIdMap {

    public final HashMap idToName = new HashMap<>(250);
    public final HashMap nameToId = new HashMap<>(250);

    /**
     * Re-registering a name under a new code moves nameToId to the new code, but idToName still
     * maps the old code to that name.
     */
    public final void register(int code, String value) {
        idToName.put(code, value);
        nameToId.put(value, code);
    }
}
