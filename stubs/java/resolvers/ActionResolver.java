/*
 * Stand-in for kotlin-reflect's array-argument visitor that hands each element back to the argument visitor that made it.
 */
package resolvers;

import visitors.ActionHandler;
import visitors.ContentHandler;

public final class ActionResolver implements ActionHandler {
    public final ContentHandler owner;
    public final java.util.ArrayList<Object> values = new java.util.ArrayList<>();

    public ActionResolver(ContentHandler owner) {
        this.owner = owner;
    }

    @Override
    public void visit(Object value) {
        // Only stored; kotlin-reflect hands them to the owner.
        values.add(value);
    }
}
