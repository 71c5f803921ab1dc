/*
 * Sends each request to one of two RouteHandlers, one built over RouteFactory(29) and one over
 * RouteFactory(28). The secondary handler's function computes the route value that decides between
 * them.
 */
package app.router;

import common.Request;

import handlers.RouteHandler;

import lambdas.RouteFactory;

public final class RouteDispatcher implements Handler2 {

    public final RouteHandler primary;
    public final RouteHandler secondary;

    public RouteDispatcher() {

        this.primary = new RouteHandler(new RouteFactory(29));
        this.secondary = new RouteHandler(new RouteFactory(28));
    }

    @Override
    public final void handle(Request request) {

        // The secondary handler's function picks the route: "001" goes to the primary handler
        Object applyToRequest =  ((RouteFactory) secondary.function).apply(request);
        // A result that is not a String fails this cast with ClassCastException. A null result
        // passes the cast but throws NullPointerException when equals is called on it.
        final String routeValue = (String) applyToRequest;

        boolean isPrimaryRouteMatch = routeValue.equals("001");
        // Only an exact, case-sensitive "001" selects primary; every other string, including an
        // empty one, goes to secondary.
        if(isPrimaryRouteMatch){
            primary.handle(request);
        }else{
            secondary.handle(request);
        }
    }

}
