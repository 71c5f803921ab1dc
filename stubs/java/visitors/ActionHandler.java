/*
 * Stand-in for kotlin-reflect's visitor of an annotation's array argument.
 */
package visitors;

/**
 * Only visit here; kotlin-reflect's array visitor also has enum, class literal, annotation and end
 * calls.
 */
public interface ActionHandler {
    void visit(Object value);
}
