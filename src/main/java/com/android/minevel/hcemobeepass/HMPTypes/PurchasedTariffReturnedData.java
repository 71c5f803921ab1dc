/*
 * Pairs the common status record of a call with the single purchased tariff it returns. The empty
 * constructor leaves both null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class PurchasedTariffReturnedData {

    public ReturnedData executionData;
    public PurchasedTariff purchasedTariff;

    public PurchasedTariffReturnedData() {
    }

    public PurchasedTariffReturnedData(ReturnedData executionData, PurchasedTariff purchasedTariff) {
        this.executionData = executionData;
        this.purchasedTariff = purchasedTariff;
    }
}
