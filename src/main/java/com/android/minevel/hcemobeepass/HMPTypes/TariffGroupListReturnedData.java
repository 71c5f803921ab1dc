/*
 * Pairs a ReturnedData result with an array of TariffGroup; the empty and one-argument
 * constructors leave the array null, so check tariffGroup before iterating.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class TariffGroupListReturnedData {
    public ReturnedData returnedData;
    public TariffGroup[] tariffGroup;

    public TariffGroupListReturnedData() {
    }

    public TariffGroupListReturnedData(ReturnedData returnedData, TariffGroup[] tariffGroup) {
        this.returnedData = returnedData;
        this.tariffGroup = tariffGroup;
    }

    public TariffGroupListReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    }
}
