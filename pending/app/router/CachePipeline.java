/*
 * Pairs a key function with a backend in two public final fields. The three-argument constructor
 * builds a CachingBackend from the cache and metrics, with a new RouteDispatcher as its handler.
 */
package app.router;

import backend.CachingBackend;

import common.Cache;

import metrics.Metrics;

public final class CachePipeline {

    public final KeyFunction keyFunction;
    public final Backend backend;

    public CachePipeline(KeyFunction keyFunction, Backend backend) {
        this.keyFunction = keyFunction;
        this.backend = backend;
    }

    public CachePipeline(
            KeyFunction keyFunction,
            Cache cache,
            Metrics metrics
    ) {
        // Each pipeline built this way gets its own RouteDispatcher, so its two route handlers are
        // never shared with another pipeline.
        this(
                keyFunction,
                new CachingBackend(
                        cache,
                        metrics,
                        new RouteDispatcher()
                )
        );
    }
}
