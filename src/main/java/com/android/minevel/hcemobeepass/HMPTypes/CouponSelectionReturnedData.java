/*
 * Holds the result of choosing a coupon: the common status record plus payment information and a
 * transaction number. With the one-argument constructor, paymentInfo stays null and
 * transactionNumber stays 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class CouponSelectionReturnedData {

    public ReturnedData executionData;
    public String paymentInfo;
    public long transactionNumber;

    public CouponSelectionReturnedData() {
    }

    public CouponSelectionReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public CouponSelectionReturnedData(ReturnedData executionData, String paymentInfo, long transactionNumber) {
        this.executionData = executionData;
        this.paymentInfo = paymentInfo;
        this.transactionNumber = transactionNumber;
    }
}
