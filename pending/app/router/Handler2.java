package app.router;

import common.Request;

/**
 * A single-method handler contract. It can be implemented with a lambda.
 */
public interface Handler2 {
    void handle(Request request);
}
