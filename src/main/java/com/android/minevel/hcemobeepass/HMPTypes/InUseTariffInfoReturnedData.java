/*
 * Reports the tariff currently in use: the common status record, the tariff itself, extra info
 * elements, the number of remaining tickets, three dates and a total duration. Only the full
 * constructor fills anything beyond the status record. Otherwise the object references stay null
 * and the numbers stay 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.util.Arrays;
import java.util.Date;

public class InUseTariffInfoReturnedData {

    public ReturnedData executionData;
    public TariffElement tariff;
    public InfoElement[] additionalInfo;
    public int numOfRemainingTickets;
    /**
     * The constructor stores the Date objects by reference, so a caller that later changes a Date
     * it passed in also changes the one held here.
     */
    public Date firstValidationDate;
    public Date lastValidationDate;
    public Date validityEndDate;
    public long totalDuration;

    public InUseTariffInfoReturnedData() {
    }

    public InUseTariffInfoReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public InUseTariffInfoReturnedData(ReturnedData executionData, TariffElement tariff, InfoElement[] additionalInfo, int numOfRemainingTickets, Date firstValidationDate, Date lastValidationDate, Date validityEndDate, long totalDuration) {
        this.executionData = executionData;
        this.tariff = tariff;
        this.additionalInfo = additionalInfo;
        this.numOfRemainingTickets = numOfRemainingTickets;
        this.firstValidationDate = firstValidationDate;
        this.lastValidationDate = lastValidationDate;
        this.validityEndDate = validityEndDate;
        this.totalDuration = totalDuration;
    }

    /**
     * Arrays.toString prints additionalInfo element by element, and prints null when the array
     * itself is null.
     */
    @Override
    public String toString() {
        return "InUseTariffInfoReturnedData{" +
                "executionData=" + executionData +
                ", tariffElement=" + tariff +
                ", additionalInfo=" + Arrays.toString(additionalInfo) +
                ", numOfRemainingTickets=" + numOfRemainingTickets +
                ", firstValidationDate=" + firstValidationDate +
                ", lastValidationDate=" + lastValidationDate +
                ", validityEndDate=" + validityEndDate +
                ", totalDuration=" + totalDuration +
                '}';
    }
}
