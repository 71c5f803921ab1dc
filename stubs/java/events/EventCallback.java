/*
 * Stand-in for kotlin-reflect's visit of a plain annotation argument (name and value), as the merged callback classes implement it.
 */
package events;

import symbols.SymbolName;

public interface EventCallback {
    void onEvent(SymbolName name, Object value);
}
