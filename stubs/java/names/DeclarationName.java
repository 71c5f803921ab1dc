/*
 * Stand-in for the Kotlin reflection library's descriptor internals (kotlin-reflect keeps them unexported), written from the merged callback classes' use.
 */
package names;

public final class DeclarationName {
    public final String name;

    public DeclarationName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
