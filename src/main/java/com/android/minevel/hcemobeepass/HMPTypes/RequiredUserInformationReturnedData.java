/*
 * Pairs the common status record of a call with the RequiredInformation flags that describe which
 * user details apply. With the one-argument or empty constructor, requiredInformation stays null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class RequiredUserInformationReturnedData {

    public ReturnedData executionData;
    public RequiredInformation requiredInformation;

    public RequiredUserInformationReturnedData() {
    }

    public RequiredUserInformationReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public RequiredUserInformationReturnedData(ReturnedData executionData, RequiredInformation requiredInformation) {
        this.executionData = executionData;
        this.requiredInformation = requiredInformation;
    }
}
