/*
 * Accessor of Compose's DragAndDropNode private links (the target it handed the session to and its
 * last child node): app.lambda.ViewClickAction, case 22, is an inlined copy of the node's
 * end-of-session traversal, which the library keeps private (read and written by reflection here).
 */
package androidx.compose.ui.draganddrop;

import java.lang.reflect.Field;

public final class DragAndDropNodeAccess {
    private DragAndDropNodeAccess() {
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = DragAndDropNode.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static Object target(DragAndDropNode node) {
        try {
            return field("thisDragAndDropTarget").get(node);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops both links, so a later pass does not follow them again. */
    public static void clearLinks(DragAndDropNode node) {
        try {
            field("thisDragAndDropTarget").set(node, null);
            field("lastChildDragAndDropModifierNode").set(node, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
