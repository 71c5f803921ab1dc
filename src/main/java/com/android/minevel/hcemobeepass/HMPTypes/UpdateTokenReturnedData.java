/*
 * Reports an update outcome as two byte codes and a message, with an optional ExecuteType value.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import com.FensaLio.WebServices.Service.ExecuteType;

public class UpdateTokenReturnedData {
    /**
     * Byte fields span -128 to 127, so an int code outside that range must be cast and wraps
     * around.
     */
    public byte executionCode;
    public byte messageType;
    public String message;
    public ExecuteType executeTypeToken;

    /**
     * Leaves executeTypeToken null; only the four-argument constructor sets it.
     */
    public UpdateTokenReturnedData(byte executionCode, byte messageType, String message) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
    }

    public UpdateTokenReturnedData(byte executionCode, byte messageType, String message, ExecuteType executeTypeToken) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executeTypeToken = executeTypeToken;
    }

    public UpdateTokenReturnedData() {
    }
}
