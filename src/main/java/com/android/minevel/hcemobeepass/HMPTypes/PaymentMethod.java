/*
 * Describes one way of paying: an id, a name, a description, a logo, and two strings of
 * transaction and redirection information, all kept as text. It is Serializable, so it can be
 * serialized as part of the paymentMethodList of a Tariff.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

@SuppressWarnings("squid:S1948")
public class PaymentMethod implements Serializable {

    public String id;
    public String name;
    public String description;
    public String logo;
    public String transactionInfo;
    public String redirectionInfo;

    public PaymentMethod() {
    }

    public PaymentMethod(String id, String name, String description, String logo, String transactionInfo, String redirectionInfo) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.logo = logo;
        this.transactionInfo = transactionInfo;
        this.redirectionInfo = redirectionInfo;
    }

    /**
     * Prints every field in quotes. Tariff.toString shows payment methods through this method, by
     * way of Arrays.toString.
     */
    @Override
    public String toString() {
        return "PaymentMethod{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", logo='" + logo + '\'' +
                ", transactionInfo='" + transactionInfo + '\'' +
                ", redirectionInfo='" + redirectionInfo + '\'' +
                '}';
    }
}
