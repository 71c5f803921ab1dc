package com.android.minevel.hcemobeepass.HMPAPI;

import com.FensaLio.WebServices.Service.APDUListType;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;

/**
 * Returned data class containing the status of the request and the datas returned by the end of the
 * API processing.
 */
class APDUListReturnedData {
    /**
     * Always set by the constructors that take it; the other fields stay null or 0 unless passed
     * in.
     */
    protected ReturnedData returnedData;
    protected APDUListType apduList;
    
    /**
     * Defaults to 0 when built by a constructor that does not take it.
     */
    protected int couponVerificationResult;

    public APDUListReturnedData(ReturnedData returnedData, APDUListType apduList){
        this.returnedData = returnedData;
        this.apduList = apduList;
    }

    public APDUListReturnedData(ReturnedData returnedData){
        this.returnedData = returnedData;
    }
    
    public APDUListReturnedData(ReturnedData returnedData, int couponVerificationResult){
        this.returnedData = returnedData;
        this.couponVerificationResult = couponVerificationResult;
    }
    
    public APDUListReturnedData(){
    
    }
}
