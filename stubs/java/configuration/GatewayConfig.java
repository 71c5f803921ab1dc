/*
 * Stand-in for the outside SDK that the application configures once at start
 * (TicketingSdk.TicketingSdkInitializer): it keeps the application and the key it was given.
 */
package configuration;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class GatewayConfig {
    public static final Companion Companion = new Companion();
    public static GatewayConfig instance;

    public final WeakReference<? extends Context> application;
    public String key;

    public GatewayConfig(WeakReference<? extends Context> application) {
        this.application = application;
    }

    public void initialize(String key) {
        this.key = key;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
