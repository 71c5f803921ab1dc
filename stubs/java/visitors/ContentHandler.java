/*
 * Stand-in for kotlin-reflect's visitor of an annotation's arguments, as the merged annotation visitors implement it.
 */
package visitors;

import literals.ClassLiteral;
import symbols.SymbolId;
import symbols.SymbolName;

/**
 * Lacks kotlin-reflect's plain-value and end calls.
 */
public interface ContentHandler {
    ActionHandler resolve(SymbolName name);

    ContentHandler findHandler(SymbolId classId, SymbolName name);

    void onSelect(SymbolName name, SymbolId enumClassId, SymbolName enumEntry);

    void onCancel(SymbolName name, ClassLiteral value);
}
