/*
 * Stand-in for kotlin-reflect's class literal value of an annotation argument, as the merged annotation visitors receive it.
 */
package literals;

public final class ClassLiteral {
    public final String className;

    public ClassLiteral(String className) {
        this.className = className;
    }
}
