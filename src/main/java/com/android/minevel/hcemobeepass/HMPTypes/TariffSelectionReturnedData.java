/*
 * Carries a ReturnedData result plus a payment string and a long transaction number; the empty and
 * one-argument constructors leave paymentInfo null and transactionNumber 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class TariffSelectionReturnedData {
    public ReturnedData executionData;
    public String paymentInfo;
    public long transactionNumber;

    public TariffSelectionReturnedData() {
    }

    public TariffSelectionReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public TariffSelectionReturnedData(ReturnedData executionData, String paymentInfo, long transactionNumber) {
        this.executionData = executionData;
        this.paymentInfo = paymentInfo;
        this.transactionNumber = transactionNumber;
    }
}
