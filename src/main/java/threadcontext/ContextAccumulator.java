/*
 * Two parallel arrays of one fixed size, with values[i] beside elements[i], plus the context they
 * belong to and a public index that starts at 0 and is left for the caller to move.
 */
package threadcontext;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * The thread context elements installed for one coroutine context, each beside the state it
 * replaced (kotlinx.coroutines keeps its own such holder package-private).
 */
public final class ContextAccumulator {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] elements;
    public int index;

    public ContextAccumulator(CoroutineContext context, int size) {
        this.context = context;
        this.values = new Object[size];
        this.elements = new ThreadContextElement[size];
    }
}
