/*
 * Holds one process-wide coroutine scope, created once when the class loads, that runs on the IO
 * dispatcher.
 */
package app.personalization;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import app.update2.CoroutineScopeFactory;

public abstract class ProcessScopeHolder {

    public static final CoroutineScope scope = CoroutineScopeFactory.create(Dispatchers.getIO());
}
