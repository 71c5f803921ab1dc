/*
 * Describes a tariff on offer: its tariff element, price and currency, available and discontinued
 * flags, a tariff group id, and the payment methods accepted for it. It is Serializable, and
 * PaymentMethod is too, so the payment method array is written along with the tariff.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;
import java.util.Arrays;

public class Tariff implements Serializable {

    public TariffElement tariffElement;
    public double price;
    public String currency;
    public boolean available;
    public boolean discontinued;
    public int tariffGroupId;
    public PaymentMethod[] paymentMethodList;

    public Tariff() {
    }

    /**
     * tariffGroupId is the last parameter even though its field is declared before
     * paymentMethodList, so callers must follow the parameter order, not the field order.
     */
    @SuppressWarnings("squid:S00107")
    public Tariff(TariffElement tariffElement, double price, String currency, boolean available, boolean discontinued, PaymentMethod[] paymentMethodList, int tariffGroupId) {
        this.tariffElement = tariffElement;
        this.price = price;
        this.currency = currency;
        this.available = available;
        this.discontinued = discontinued;
        this.paymentMethodList = paymentMethodList;
        this.tariffGroupId = tariffGroupId;
    }

    /**
     * Payment methods print one by one through Arrays.toString, which calls PaymentMethod.toString
     * on each entry.
     */
    @Override
    public String toString() {
        return "Tariff{" +
                "tariffElement=" + tariffElement +
                ", price=" + price +
                ", currency='" + currency + '\'' +
                ", available=" + available +
                ", discontinued=" + discontinued +
                ", paymentMethodList=" + Arrays.toString(paymentMethodList) +
                '}';
    }
}
