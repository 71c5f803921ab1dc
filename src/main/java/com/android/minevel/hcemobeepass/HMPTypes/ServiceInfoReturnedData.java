/*
 * Pairs the common status record of a call with a serial number and info elements.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class ServiceInfoReturnedData {

    public ReturnedData executionData;
    public long serialNumber;
    public InfoElement[] infoElementList;

    public ServiceInfoReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public ServiceInfoReturnedData() {
    }

    /**
     * serialNumber is taken as an int and widened to the long field, so only values within int
     * range can be passed through this constructor.
     */
    public ServiceInfoReturnedData(ReturnedData executionData, int serialNumber, InfoElement[] infoElementList) {
        this.executionData = executionData;
        this.serialNumber = serialNumber;
        this.infoElementList = infoElementList;
    }
}
