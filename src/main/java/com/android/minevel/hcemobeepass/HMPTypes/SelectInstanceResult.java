/*
 * Holds the result of selecting an instance: a byte execution code and an array of application
 * ids, which is null when built with the empty constructor.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class SelectInstanceResult {

    public byte executionCode;
    public String[] applicationIdList;

    public SelectInstanceResult() {
    }

    public SelectInstanceResult(byte executionCode, String[] applicationIdList) {
        this.executionCode = executionCode;
        this.applicationIdList = applicationIdList;
    }
}
