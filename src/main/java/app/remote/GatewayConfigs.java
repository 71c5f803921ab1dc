/*
 * Holds the default RemoteConfig: the server URL comes from the sdk.server.url system property
 * with a built-in fallback, and sandbox and verbose are off.
 */
package app.remote;

public abstract class GatewayConfigs {
    public static final RemoteConfig DEFAULT_CONFIG = new RemoteConfig(System.getProperty("sdk.server.url", "https://api.transit.example/v1/"), false, "1.0.22-production-Android-TRANSIT", false);
}
