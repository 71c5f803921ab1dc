package app.personalization;

import coroutines.CoroutineDispatchers;

import scopes.CoroutineScopeHolder;

import app.update2.CoroutineScopeFactory;

/**
 * Process-wide coroutine scope, created once when the class loads.
 */
public abstract class BackgroundScopeHolder {

    public static final CoroutineScopeHolder scope = CoroutineScopeFactory.createScope(CoroutineDispatchers.dispatcher);
}
