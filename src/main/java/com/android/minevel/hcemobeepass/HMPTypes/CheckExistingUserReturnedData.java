/*
 * Pairs the common status record of a call with a flag telling whether the user already exists.
 * The flag stays false unless the two-argument constructor sets it.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class CheckExistingUserReturnedData {

    public ReturnedData executionData;
    public boolean isExisting;

    public CheckExistingUserReturnedData() {
    }

    public CheckExistingUserReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public CheckExistingUserReturnedData(ReturnedData executionData, boolean isExisting) {
        this.executionData = executionData;
        this.isExisting = isExisting;
    }
}
