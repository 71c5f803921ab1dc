/*
 * Holds the result of running one APDU: a byte execution code and the response APDU as a string.
 * toString prints both for logging.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class ExecuteAPDUResult {

    public byte executionCode;
    public String RAPDU;

    public ExecuteAPDUResult() {
    }

    public ExecuteAPDUResult(byte executionCode, String RAPDU) {
        this.executionCode = executionCode;
        this.RAPDU = RAPDU;
    }

    @Override
    public String toString() {
        return "ExecuteAPDUResult{" +
                "executionCode=" + executionCode +
                ", RAPDU='" + RAPDU + '\'' +
                '}';
    }
}
