/*
 * Bundles the common status record of a call with the list of holder information items. With the
 * one-argument or empty constructor the list stays null, so readers must handle null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class HolderInformationReturnedData {

    public ReturnedData executionData;
    public HolderInformation[] holderInformationList;

    public HolderInformationReturnedData(ReturnedData executionData, HolderInformation[] holderInformationList) {
        this.executionData = executionData;
        this.holderInformationList = holderInformationList;
    }

    public HolderInformationReturnedData() {
    }

    public HolderInformationReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }
}
