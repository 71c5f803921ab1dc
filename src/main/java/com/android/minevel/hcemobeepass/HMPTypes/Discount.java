/*
 * Describes a discounted price offer with its display details: currency, description, text and
 * background colours, and a logo location, all kept as strings. It is Serializable, so it can be
 * written with standard Java object streams as long as its fields can be.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

/**
 * The annotation only silences a static-analysis warning and changes nothing at run time.
 */
@SuppressWarnings("squid:S1948")
public class Discount implements Serializable {

    public double discountedPrice;
    public String currency;
    public String description;
    public String textColor;
    public String backgroundColor;
    public String logoURL;

    public Discount(double discountedPrice, String currency, String description, String textColor, String backgroundColor, String logoURL) {
        this.discountedPrice = discountedPrice;
        this.currency = currency;
        this.description = description;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.logoURL = logoURL;
    }

    public Discount() {
    }

    /**
     * Prints every field on one line for logging, with strings quoted, so a null string shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Discount{" +
                "discountedPrice=" + discountedPrice +
                ", currency='" + currency + '\'' +
                ", description='" + description + '\'' +
                ", textColor='" + textColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", logoURL='" + logoURL + '\'' +
                '}';
    }
}
