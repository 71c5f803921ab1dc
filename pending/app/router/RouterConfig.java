/*
 * Builds a router configuration from a key function and a backend. The three-argument form creates
 * that backend: a CachingBackend over the cache, the metrics and a RouteHandler on
 * RouteFactory(29).
 */
package app.router;

import backend.CachingBackend;

import common.Cache;

import handlers.RouteHandler;

import lambdas.RouteFactory;

import metrics.Metrics;

public final class RouterConfig {

    public RouterConfig(
            KeyFunction keyFunction,
            Backend backend
    ) {
    }

    // Convenience constructor
    public RouterConfig(
            KeyFunction keyFunction,
            Cache cache,
            Metrics metrics
    ) {
        // The backend chain is fully built as an argument before delegation, so a failure in any
        // part stops construction.
        this(
                keyFunction,
                new CachingBackend(
                        cache,
                        metrics,
                        new RouteHandler(new RouteFactory(29))
                )
        );
    }
}
