/*
 * Pairs an executionData result with a Tariff array; the empty and one-argument constructors leave
 * tariffList null, so only the two-argument form supplies entries.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class TariffListReturnedData {
    public ReturnedData executionData;
    public Tariff[] tariffList;

    public TariffListReturnedData() {
    }

    public TariffListReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public TariffListReturnedData(ReturnedData executionData, Tariff[] tariffList) {
        this.executionData = executionData;
        this.tariffList = tariffList;
    }
}
