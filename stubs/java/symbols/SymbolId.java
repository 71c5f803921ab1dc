/*
 * Stand-in for kotlin-reflect's class id of a metadata element, as the merged annotation visitors receive it.
 */
package symbols;

public final class SymbolId {
    public final String id;

    public SymbolId(String id) {
        this.id = id;
    }
}
