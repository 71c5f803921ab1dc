/*
 * Starts or prepares function2 against a completion continuation. createCoroutineUnintercepted
 * uses a_2.create when function2 is an a_2. Otherwise it wraps function2 in BlockContinuation or
 * ContextBlockContinuation, depending on whether continuation2's context is j_2.b.
 * startCoroutineUninterceptedOrReturn applies the same test to pick CompletionContinuation or
 * ContextContinuation, then calls function2.i at once and returns its result directly.
 */
package app.coroutines;

import Wd.d_2;
import Wd.i;
import Wd.j_2;

import Yd.a_2;
import Yd.c_2;

import ge.n_2;

public class CoroutineIntrinsicsKt {
    public static final d_2 createCoroutineUnintercepted(n_2 function2, d_2 continuation, d_2 continuation2) {
        if (function2 instanceof a_2) {
            return ((a_2) function2).create(continuation, continuation2);
        }
        i context = continuation2.getContext();
        return context == j_2.b ? new BlockContinuation(continuation2, function2, continuation) : new ContextBlockContinuation(continuation2, context, function2, continuation);
    }

    public static final d_2 intercepted(d_2 continuation) {
        d_2 intercepted;
        Object obj;
        if (continuation instanceof c_2) {
            obj = ((c_2) continuation).intercepted();
        } else {
            obj = null;
        }
        // A non-null argument comes back unchanged when it is not a c_2 or when its intercepted()
        // gives null, so a non-null input never yields null.
        return (obj == null || (intercepted = (d_2) obj) == null) ? continuation : intercepted;
    }

    public static final Object startCoroutineUninterceptedOrReturn(d_2 continuation, n_2 function2, Object obj) {
        i context = continuation.getContext();
        a_2 baseContinuation = context == j_2.b ? new CompletionContinuation(continuation) : new ContextContinuation(continuation, context);
        return function2.i(obj, baseContinuation);
    }
}
