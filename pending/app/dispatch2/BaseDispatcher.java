package app.dispatch2;

import context.CoroutineContext;

import coroutines.CoroutineDispatcher;
import coroutines.Delay;
import coroutines.DisposableHandle;
import coroutines.ResultHolder;
import coroutines.Task;

import intrinsics.ConstructorMarker;

/**
 * Base dispatcher that also supports timeouts by delegating them to a shared implementation.
 */
public abstract class BaseDispatcher extends CoroutineDispatcher implements Delay {
    public BaseDispatcher(ConstructorMarker constructorMarker) {
    }

    @Override
    public DisposableHandle invokeOnTimeout(long j, Task task, CoroutineContext coroutineContext) {
        return ResultHolder.INSTANCE.invokeOnTimeout(j, task, coroutineContext);
    }
}
