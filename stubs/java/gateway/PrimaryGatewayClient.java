/*
 * Stand-in for the card payment SDK's API client, built by its component from four endpoints, two
 * gateway configurations and the payment view binder.
 */
package gateway;

import app.payment7.GatewayConfig;

import endpoints.Endpoint;

public final class PrimaryGatewayClient {
    public final Endpoint[] endpoints;
    public final GatewayConfig[] configs;
    public final Object binder;

    public PrimaryGatewayClient(Endpoint first, Endpoint second, Endpoint third, Endpoint fourth,
                                GatewayConfig primaryConfig, GatewayConfig secondaryConfig, Object binder) {
        this.endpoints = new Endpoint[]{first, second, third, fourth};
        this.configs = new GatewayConfig[]{primaryConfig, secondaryConfig};
        this.binder = binder;
    }
}
