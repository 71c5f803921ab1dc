/*
 * Holds the result of a tariff selection step: execution code, message type and message, with one
 * optional payload that is a purchased tariff, an APDU list or an acknowledgement. Each
 * four-argument constructor fills exactly one of the three and leaves the other two null; the
 * three-argument one fills none.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.FensaLio.WebServices.Service.APDUListType;
import com.FensaLio.WebServices.Service.AcknowledgeType;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariff;

class SelectTariffReturnedData {
    public byte executionCode;
    public byte messageType;
    public String message;
    public PurchasedTariff purchasedTariff;
    public APDUListType apduListType;
    public AcknowledgeType acknowledgeType;

    /**
     * All fields keep their defaults: bytes 0, references null.
     */
    public SelectTariffReturnedData() {
    };

    public SelectTariffReturnedData(byte executionCode, byte messageType, String message) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
    }

    public SelectTariffReturnedData(byte executionCode, byte messageType, String message, PurchasedTariff purchasedTariff) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.purchasedTariff = purchasedTariff;
    }

    /**
     * As with the other overloads, the last argument's static type chooses the constructor, so a
     * bare null there needs a cast.
     */
    public SelectTariffReturnedData(byte executionCode, byte messageType, String message, APDUListType apduListType) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.apduListType = apduListType;
    }

    public SelectTariffReturnedData(byte executionCode, byte messageType, String message, AcknowledgeType acknowledgeType) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.acknowledgeType = acknowledgeType;
    }
}
