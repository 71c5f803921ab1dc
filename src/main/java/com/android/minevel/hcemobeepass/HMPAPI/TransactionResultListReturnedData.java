/*
 * Pairs a transaction result list with a ReturnedData result; the one-argument constructor sets
 * only the result and leaves the list null, and the two-argument one takes the list first.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.FensaLio.WebServices.Service.TransactionResultListType;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;

class TransactionResultListReturnedData {
    public TransactionResultListType transactionResultListType;
    public ReturnedData returnedData;

    public TransactionResultListReturnedData() {
    };

    public TransactionResultListReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    };

    public TransactionResultListReturnedData(TransactionResultListType transactionResultListType, ReturnedData returnedData) {
        this.transactionResultListType = transactionResultListType;
        this.returnedData = returnedData;
    }
}
