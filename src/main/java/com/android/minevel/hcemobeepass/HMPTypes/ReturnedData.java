/*
 * Carries the status a call reports: a byte execution code, a byte message type and a message
 * text. Every ReturnedData type in this package except LoadTariffReturnedData holds one of these
 * as its executionData field.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

public class ReturnedData implements Serializable {

    public byte executionCode;
    public byte messageType;
    public String message;

    public ReturnedData(byte executionCode, byte messageType, String message) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
    }

    public ReturnedData() {
    }

    @Override
    public String toString() {
        return "ReturnedData{" +
                "executionCode=" + executionCode +
                ", messageType=" + messageType +
                ", message='" + message + '\'' +
                '}';
    }
}
