/*
 * Accessor of Compose's NestedMovableContent, a class the library keeps to its own package: the
 * reference that contains a nested movable content (app.lambda.ViewClickAction, case 6, is an inlined
 * copy of the runtime's container test).
 */
package androidx.compose.runtime;

public final class NestedContentAccess {
    private NestedContentAccess() {
    }

    /** The movable content reference that holds nested (a NestedMovableContent). */
    public static MovableContentStateReference container(Object nested) {
        return ((NestedMovableContent) nested).getContainer();
    }
}
