/*
 * Stand-in for kotlin-reflect's name of a metadata element, as the merged annotation visitors read it.
 */
package symbols;

public final class SymbolName {
    private final String name;

    public SymbolName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }
}
