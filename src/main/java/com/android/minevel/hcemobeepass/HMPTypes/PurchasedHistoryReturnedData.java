/*
 * Pairs the common status record of a call with an array of purchased tariffs. The empty
 * constructor leaves both null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class PurchasedHistoryReturnedData {

    public ReturnedData executionData;
    public PurchasedTariff[] purchaseHistory;

    public PurchasedHistoryReturnedData() {
    }

    public PurchasedHistoryReturnedData(ReturnedData executionData, PurchasedTariff[] purchaseHistory) {
        this.executionData = executionData;
        this.purchaseHistory = purchaseHistory;
    }
}
