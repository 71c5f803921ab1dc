/*
 * Holds an executionData result and three int outcomes; no constructor sets the ints, so they stay
 * 0 until assigned directly.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class UpdateInformationReturnedData {
    public ReturnedData executionData;
    public int connectionResult;
    public int numberOfRemainingTries;
    public int informationUpdateResult;

    public UpdateInformationReturnedData() {
    }

    public UpdateInformationReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }
}
