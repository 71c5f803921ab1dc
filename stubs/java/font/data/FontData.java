/*
 * Stand-in for a parsed font's tables by tag (character maps), written from the merged callback classes' use.
 */
package font.data;

import java.util.HashMap;
import java.util.Map;

public final class FontData {
    private final Map<String, Object> tables = new HashMap<>();

    public void putTable(String tag, Object table) {
        tables.put(tag, table);
    }

    public Object getTable(String tag) {
        return tables.get(tag);
    }
}
