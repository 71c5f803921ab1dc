/*
 * Pairs the common status record of a call with an array of LoadedTariff descriptions. toString
 * prints the status, then each LoadedTariff in turn through Arrays.toString, or null when the
 * array is missing.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.util.Arrays;

public class TariffDescriptionReturnedData {

    public ReturnedData executionData;
    public LoadedTariff[] tariffDescriptionList;

    public TariffDescriptionReturnedData() {

    }

    public TariffDescriptionReturnedData(ReturnedData executionData, LoadedTariff[] tariffDescriptionList) {
        this.executionData = executionData;
        this.tariffDescriptionList = tariffDescriptionList;
    }

    @Override
    public String toString() {
        return "TariffDescriptionReturnedData{" +
                "executionData=" + executionData +
                ", tariffDescriptionList=" + Arrays.toString(tariffDescriptionList) +
                '}';
    }
}
