/*
 * Reports the result of loading a tariff. It holds execution code, message type and message
 * directly rather than in a ReturnedData, together with the purchased tariff, which stays null
 * with the three-argument constructor.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class LoadTariffReturnedData {

    public byte executionCode;
    public byte messageType;
    public String message;
    public PurchasedTariff purchasedTariff;

    public LoadTariffReturnedData(byte executionCode, byte messageType, String message) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
    }

    public LoadTariffReturnedData(byte executionCode, byte messageType, String message, PurchasedTariff purchasedTariff) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.purchasedTariff = purchasedTariff;
    }
}
