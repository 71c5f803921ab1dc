/*
 * Pairs the common status record of a call with an array of info elements. The array stays null
 * unless the two-argument constructor is used.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class InfoElementListReturnedData {

    public ReturnedData executionData;
    public InfoElement[] infoElementList;

    public InfoElementListReturnedData() {
    }

    public InfoElementListReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public InfoElementListReturnedData(ReturnedData executionData, InfoElement[] infoElementList) {
        this.executionData = executionData;
        this.infoElementList = infoElementList;
    }
}
