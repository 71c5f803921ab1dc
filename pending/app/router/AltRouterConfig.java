/*
 * Builds a router configuration from a key function and a backend. The three-argument form creates
 * that backend: a CachingBackend over the cache, the metrics and a RouteHandler on
 * RouteFactory(28).
 */
package app.router;

import backend.CachingBackend;

import common.Cache;

import handlers.RouteHandler;

import lambdas.RouteFactory;

import metrics.Metrics;

public final class AltRouterConfig {

    public AltRouterConfig(
            KeyFunction keyFunction,
            Backend backend
    ) {
    }

    // Convenience constructor
    public AltRouterConfig(
            KeyFunction keyFunction,
            Cache cache,
            Metrics metrics
    ) {
        // Java evaluates these arguments, and so builds the whole backend chain, before the
        // two-argument constructor runs.
        this(
                keyFunction,
                new CachingBackend(
                        cache,
                        metrics,
                        new RouteHandler(new RouteFactory(28))
                )
        );
    }
}
