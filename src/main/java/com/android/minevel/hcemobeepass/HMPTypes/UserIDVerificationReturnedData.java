/*
 * Holds a ReturnedData result, an int verification result, an int method id and a string of method
 * data. Only the four-argument constructor fills the last three; otherwise the ints stay 0 and the
 * string null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class UserIDVerificationReturnedData{

    public ReturnedData returnedData;
    public int userIDVerificationResult;
    public int verificationMethodId;
    public String verificationMethodData;

    public UserIDVerificationReturnedData() {
    }

    public UserIDVerificationReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    }

    public UserIDVerificationReturnedData(ReturnedData returnedData, int userIDVerificationResult, int verificationMethodId, String verificationMethodData) {
        this.returnedData = returnedData;
        this.userIDVerificationResult = userIDVerificationResult;
        this.verificationMethodId = verificationMethodId;
        this.verificationMethodData = verificationMethodData;
    }
}
