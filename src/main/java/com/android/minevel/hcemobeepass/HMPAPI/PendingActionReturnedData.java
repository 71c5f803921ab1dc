/*
 * Pairs a ReturnedData result with a transaction number list and an int action; the one-argument
 * constructor sets only the result, leaving the list null and action 0.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.FensaLio.WebServices.Service.TransactionNumberListType;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;

class PendingActionReturnedData {
    public ReturnedData returnedData;
    public TransactionNumberListType transactionNumberList;
    public int action;

    public PendingActionReturnedData() {
    };

    public PendingActionReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    };
}
