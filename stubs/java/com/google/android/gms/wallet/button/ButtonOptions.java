/*
 * Setters write into the builder's single ButtonOptions, which build returns itself, not a copy.
 */
package com.google.android.gms.wallet.button;

/** Stand-in for Google Pay's button options (play-services-wallet is not served). */
public final class ButtonOptions {
    public int buttonType;
    public int buttonTheme;
    public int cornerRadius;
    public String allowedPaymentMethods;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ButtonOptions options = new ButtonOptions();

        public Builder setButtonType(int buttonType) {
            options.buttonType = buttonType;
            return this;
        }

        public Builder setButtonTheme(int buttonTheme) {
            options.buttonTheme = buttonTheme;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            options.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAllowedPaymentMethods(String allowedPaymentMethods) {
            options.allowedPaymentMethods = allowedPaymentMethods;
            return this;
        }

        public ButtonOptions build() {
            return options;
        }
    }
}
