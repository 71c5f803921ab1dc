package app.personalization;

import concurrency.CoroutineDispatchers;

import scoping.CoroutineScopeHolder;

import app.update2.CoroutineScopeFactory;

public abstract class ProcessScopeHolder {

    /**
     * Shared scope on the background dispatcher, created once when the class loads.
     */
    public static final CoroutineScopeHolder scope = CoroutineScopeFactory.create(CoroutineDispatchers.background);
}
