/*
 * Pairs the common status record of a call with an array of HMPService entries, both null when
 * built with the empty constructor.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class ServiceListReturnedData {

    public ReturnedData executionData;
    public HMPService[] serviceList;

    public ServiceListReturnedData(ReturnedData executionData, HMPService[] serviceList) {
        this.executionData = executionData;
        this.serviceList = serviceList;
    }

    public ServiceListReturnedData() {
    }
}
