package com.google.android.gms.wallet;

import android.content.Context;

/**
 * Stand-in for Google Pay's Wallet entry point (play-services-wallet is not served): hands out a
 * PaymentsClient for the chosen environment (1 production, 3 test).
 */
public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options.environment);
    }

    public static final class WalletOptions {
        public final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = 3;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
