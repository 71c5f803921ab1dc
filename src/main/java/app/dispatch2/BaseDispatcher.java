/*
 * Abstract coroutine dispatcher that also implements Delay; its invokeOnTimeout hands the task,
 * delay and context to Delay's default implementation, passing this dispatcher as the receiver.
 */
package app.dispatch2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseDispatcher extends CoroutineDispatcher implements Delay {
    public BaseDispatcher(DefaultConstructorMarker constructorMarker) {
    }

    @Override
    public DisposableHandle invokeOnTimeout(long j, Runnable task, CoroutineContext coroutineContext) {
        return Delay.DefaultImpls.invokeOnTimeout(this, j, task, coroutineContext);
    }
}
