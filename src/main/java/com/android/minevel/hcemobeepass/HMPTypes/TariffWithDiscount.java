/*
 * Couples one Tariff with one Discount in a Serializable holder; after the empty constructor both
 * references are null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

public class TariffWithDiscount implements Serializable {
    public Tariff tariff;
    public Discount discount;

    public TariffWithDiscount(Tariff tariff, Discount discount) {
        this.tariff = tariff;
        this.discount = discount;
    }

    public TariffWithDiscount() {
    }

    @Override
    public String toString() {
        return "TariffWithDiscount{" +
                "tariff=" + tariff +
                ", discount=" + discount +
                '}';
    }
}
