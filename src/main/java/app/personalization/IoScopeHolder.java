/*
 * Holds one shared CoroutineScope created by CoroutineScopeFactory on the IO dispatcher for
 * background work.
 */
package app.personalization;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import app.update2.CoroutineScopeFactory;

public abstract class IoScopeHolder {

    public static final CoroutineScope scope = CoroutineScopeFactory.create(Dispatchers.getIO());
}
