/*
 * Stand-in for a value emitter of kotlinx.coroutines' flow internals, as DispatchLambda calls it:
 * emits the value a holder has when the completion runs.
 */
package emitters;

public interface Emitter {
    void emit(Object value);

    final class Holder {
        public Object value;
    }
}
